package jclass.chart;

import java.awt.*;
import java.util.*;
import jclass.util.JCVector;

/** SKELETON */
public class JCChart extends java.awt.Container {
    JCVector data;
    JCChartArea chartArea;
    public JCChart() { }
    public JCChartArea getChartArea() { return null; }
    public ChartDataView getDataView(int index) { return null; }
    public void setDataView(int index, ChartDataView view) { }
    public ChartDataView addDataView(int index) { return null; }
    public void removeDataView(int index) { }
    public ChartDataView findDataView(String name) { return null; }
    void reorderDataViews() { }
    public void setChanged(boolean value) { }
    public JCTitle getHeader() { return null; }
    public JCTitle getFooter() { return null; }
    public JCLegend getLegend() { return null; }
    void addToDwellLabels(JCChartLabel label) { }
    void removeFromDwellLabels(JCChartLabel label) { }
    public JCDataIndex pick(Point p, ChartDataView view) { return null; }
}
