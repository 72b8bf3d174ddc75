package jclass.chart;

/**
 * The room an axis' annotations and title need, in pixels: across the axis,
 * and beyond each of its ends.
 */
public class Extents {
    /** Room across the axis, from the axis line out to the far edge of the annotations and title. */
    int ortho;
    /** Overhang beyond the start of the axis: above a vertical axis, left of a horizontal one. */
    int minor;
    /** Overhang beyond the end of the axis: below a vertical axis, right of a horizontal one. */
    int major;
}
