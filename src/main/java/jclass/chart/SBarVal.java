package jclass.chart;

import java.awt.Point;

/**
 * One segment of a stacked bar, kept while the 3D faces of the stack are
 * worked out: which series it is and where its side and top faces start.
 */
class SBarVal {
    /** The index of the segment's series. */
    int nset_index;
    /** Start of the side face. */
    Point side_point0 = new Point();
    /** Length of the side face along the value axis. */
    Point side_point2 = new Point();
    /** Start of the top face. */
    Point top_point = new Point();
}
