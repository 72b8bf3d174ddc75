package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public abstract class DataInterpretation {
    ChartDataView view;
    DataInterpretation(ChartDataView view) { }
    static DataInterpretation getData(ChartDataView view, Chartable source) { return null; }
    static DataInterpretation getDirectData(ChartDataView view, Chartable source) { return null; }
    void changeColumn(int row, int column) { }
    void addColumn(int row, int column) { }
    void removeColumn(int row, int column) { }
    void changePointLabel(int row, int column) { }
    abstract Vector getXVector(int series);
    abstract Vector getYVector(int series);
    double[] getX(int series) { return null; }
    double[] getY(int series) { return null; }
    abstract double getX(int series, int point);
    abstract double getY(int series, int point);
}
