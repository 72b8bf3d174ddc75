package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCTextField extends java.awt.Component {
    public JCTextField() { }
    public void addActionListener(JCActionListener l) { }
}
