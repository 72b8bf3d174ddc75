package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCItemEvent extends java.util.EventObject {
    public JCItemEvent(Object source) { super(source); }
    public int getStateChange() { return 0; }
}
