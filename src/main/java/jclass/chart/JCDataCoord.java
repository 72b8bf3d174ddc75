package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCDataCoord {
    double x;
    double y;
    public JCDataCoord(double x, double y) { }
}
