package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface JCChartListener extends java.util.EventListener {
    void changeChart(JCChartEvent evt);
    void paintChart(JCChart chart);
}
