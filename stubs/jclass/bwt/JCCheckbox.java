package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCCheckbox extends java.awt.Component {
    public JCCheckbox(String label) { }
}
