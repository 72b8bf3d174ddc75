package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCChartArea extends ChartCanvas implements Changeable {
    int deltaX;
    int deltaY;
    boolean fastAction;
    boolean inAction;
    boolean draw3D;
    Rectangle plotRect;
    Rectangle total;
    public ChartRegion getPlotArea() { return null; }
    public boolean isXAxis(JCAxis axis) { return false; }
    public Rectangle getDrawingArea() { return null; }
    public void removeDrawable(Drawable d) { }
    void drawRubberLine(Point from, Point to) { }
    void drawRubberBand(Point corner1, Point corner2) { }
    public JCAxis[] getXAxis() { return null; }
    public JCAxis[] getYAxis() { return null; }
    public boolean getAxisBoundingBox() { return false; }
    public void setAxisBoundingBox(boolean value) { }
    public boolean getFastAction() { return false; }
    public void setFastAction(boolean value) { }
    public int getDepth() { return 0; }
    public void setDepth(int value) { }
    public int getElevation() { return 0; }
    public void setElevation(int value) { }
    public int getRotation() { return 0; }
    public void setRotation(int value) { }
}
