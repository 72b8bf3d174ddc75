package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class MinMax {
    double min;
    double max;
    MinMax() { }
    void union(MinMax other) { }
    void setMinMax(double[] values, double holeValue) { }
}
