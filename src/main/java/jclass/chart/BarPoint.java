package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class BarPoint {
    double x;
    double y;
    Rectangle front;
    Point[] top;
    Point[] side;
}
