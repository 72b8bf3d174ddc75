package jclass.util;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCVector extends java.util.Vector {
    public JCVector() { }
    public void setElementAt(int index, Object obj) { }
}
