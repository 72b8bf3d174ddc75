package jclass.chart;

import java.awt.*;
import java.util.*;
import jclass.util.JCVector;

/** SKELETON */
public class AnnotationHandler {
    JCVector valueLabels;
    Extents extents;
    int realPlacement;
    int anchor;
    AnnotationHandler(JCAxis axis) { }
    void draw(java.awt.Graphics g) { }
    double timeToData(Date date, long timeUnit) { return 0; }
    Date dataToTime(double value, long timeUnit) { return null; }
    void checkAnnotations() { }
    void calcAnchor() { }
    void calcAnnotationExtents() { }
    void layout() { }
    void makeAnnotations() { }
}
