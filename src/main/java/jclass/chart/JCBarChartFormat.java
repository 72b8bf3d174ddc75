package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCBarChartFormat {
    int clusterWidth;
    int clusterOverlap;
    public boolean get100Percent() { return false; }
}
