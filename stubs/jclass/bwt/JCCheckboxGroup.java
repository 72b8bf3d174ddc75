package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCCheckboxGroup extends java.awt.Container {
    public JCCheckboxGroup(String title) { }
    public void setOrientation(int orientation) { }
    public void setRadioBehavior(boolean radio) { }
    public void setCurrent(JCCheckbox box) { }
    public void addItemListener(JCItemListener l) { }
}
