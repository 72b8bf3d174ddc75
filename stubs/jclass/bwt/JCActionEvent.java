package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCActionEvent extends java.util.EventObject {
    public JCActionEvent(Object source) { super(source); }
}
