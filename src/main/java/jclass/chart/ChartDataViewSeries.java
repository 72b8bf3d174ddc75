package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class ChartDataViewSeries {
    ChartDataView parent;
    int firstPoint;
    int drawingOrder;
    boolean isShowing;
    boolean isIncluded;
    String name;
    String label;
    public ChartDataViewSeries() { }
    ChartDataViewSeries(double[] x, double[] y, ChartDataView parent) { }
    public void setDrawingOrder(int order) { }
    public boolean getIsShowing() { return false; }
    public JCChartStyle getStyle() { return null; }
    public double getX(int point) { return 0; }
    public double getY(int point) { return 0; }
    double[] getX() { return null; }
    double[] getY() { return null; }
    void setX(double[] x) { }
    void setY(double[] y) { }
    public void setName(String name) { }
    public void setLabel(String label) { }
    int maxXIndex() { return 0; }
    int maxYIndex() { return 0; }
}
