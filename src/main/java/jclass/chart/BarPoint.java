package jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The geometry of one bar of a bar or stacked bar chart, worked out by
 * recalc and used to draw and pick it.
 */
class BarPoint {
    /** The bar's x data value (its start), or the hole value when it is not drawn. */
    double x;
    /** The bar's y data value, or the hole value. */
    double y;
    /** The front face in pixels. */
    Rectangle front;
    /** The 3D top face: a start point, then offsets from the point before; null in 2D. */
    Point[] top;
    /** The 3D side face, laid out like top; null in 2D. */
    Point[] side;
}
