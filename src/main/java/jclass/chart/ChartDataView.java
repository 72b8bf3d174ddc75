package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class ChartDataView extends TrackChange implements Observer, Drawable {
    JCChart chart;
    JCAxis xaxis;
    JCAxis yaxis;
    Chartable dataSource;
    DataInterpretation dataInterpretation;
    double holeValue;
    Vector series;
    Vector pointLabels;
    String name;
    JCBarChartFormat barChartFormat;
    public ChartDataView() { }
    ChartDataView(JCChart chart) { }
    public void update(Observable o, Object arg) { }
    public void draw(Graphics g) { }
    public void recalc() { }
    public String getName() { return null; }
    public void setName(String name) { }
    public void setDataSource(Chartable source) { }
    public int getChartType() { return 0; }
    public void setChartType(int type) { }
    public boolean getIsInverted() { return false; }
    public void setIsInverted(boolean inverted) { }
    public ChartDataViewSeries[] getSeries() { return null; }
    public ChartDataViewSeries getSeries(int index) { return null; }
    public void setSeries(ChartDataViewSeries[] series) { }
    public int getNumSeries() { return 0; }
    int getSeriesIndex(ChartDataViewSeries s) { return 0; }
    public ChartDataViewSeries addSeries(int index) { return null; }
    public void addSeries(ChartDataViewSeries s) { }
    public void removeSeries(int index) { }
    public boolean getIsBatched() { return false; }
    public void setIsBatched(boolean batched) { }
    double[] getX() { return null; }
    void setX(double[] x) { }
    double[] toDoubleArray(Vector v) { return null; }
    boolean editPoint(ChartDataViewSeries s, int point, double value) { return false; }
    void getDataBounds(MinMax x, MinMax y) { }
    Point getFirstLast() { return null; }
    int getVisibleDataSeries() { return 0; }
    public Point dataCoordToCoord(double x, double y) { return null; }
    public Point dataIndexToCoord(JCDataIndex index) { return null; }
}
