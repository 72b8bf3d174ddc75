package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class ChartCanvas extends java.awt.Container {
    boolean isShowing;
    boolean changed;
    boolean needsRepaint;
    DerivedInt cc_width;
    DerivedInt cc_height;
    Dimension ps;
    JCChart chart;
    public ChartCanvas() { }
    public boolean getChanged() { return false; }
    public boolean isChanged() { return false; }
    public void setChanged(boolean value) { }
    public boolean getIsShowing() { return false; }
    public void setIsShowing(boolean value) { }
    public void paintComponent(Graphics g) { }
    public int getHighlightThickness() { return 0; }
    public int getShadowThickness() { return 0; }
    public Object getPeer() { return null; }
}
