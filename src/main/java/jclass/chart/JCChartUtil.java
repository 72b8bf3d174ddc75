package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCChartUtil {
    static int abs(int value) { return 0; }
    static double precCorrect(int precision, double value) { return 0; }
    static String format(double value, int precision) { return null; }
    static String logFormat(int exponent) { return null; }
    static double pow10(int exponent) { return 0; }
    static int locateX(double x, double min, double max) { return 0; }
    static int locateXY(double x, double y, double xmin, double xmax, double ymin, double ymax) { return 0; }
    static long distTrap(int px, int py, int origin, double a1, double a2, double b1, double b2) { return 0; }
    static double min(double a, double b) { return 0; }
    static double max(double a, double b) { return 0; }
    static double clamp(double value, double min, double max) { return 0; }
    static Polygon pointsToPolygon(Point[] points) { return null; }
    static int distanceTo3dPolygon(int x, int y, Point[] points, boolean isVertical, int resolution) { return 0; }
    static int distanceToFrontRect(int x, int y, int rx, int ry, int rw, int rh, boolean isVertical, int resolution) { return 0; }
    static int distance(int x, int y, Rectangle r) { return 0; }
}
