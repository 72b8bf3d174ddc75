package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCDataIndex {
    int point;
    ChartDataViewSeries series;
    ChartDataView dataView;
    int distance;
    public JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex) { }
}
