package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public abstract class AxisHandler {
    static AxisHandler makeAxisHandler(JCAxis axis) { return null; }
    abstract int toPixel(double value);
    abstract double toData(int pixel);
    abstract void calcParams();
    abstract void calcTransformation();
    abstract void drawTicks(java.awt.Graphics g);
    abstract double range();
    abstract void translate(double offset);
}
