package jclass.chart;

/**
 *	A range of data values.  A new MinMax is empty: its min is above its
 *	max, so that a union with it gives the other range.
 */
public class MinMax {
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;

    MinMax() {
    }

    /** Widens this range to take in another. */
    void union(MinMax other) {
	min = Math.min(min, other.min);
	max = Math.max(max, other.max);
    }

    /**
     *	Sets this range to the values of an array, skipping holes; with no
     *	values left it is empty.
     */
    void setMinMax(double[] values, double holeValue) {
	min = Double.MAX_VALUE;
	max = -Double.MAX_VALUE;
	for (int i = 0; values != null && i < values.length; i++) {
	    // Holes are compared with ==, so a NaN hole value never matches. For example, {3, hole, 7}
	    // gives 3 to 7.
	    if (values[i] == holeValue)
		continue;
	    min = Math.min(min, values[i]);
	    max = Math.max(max, values[i]);
	}
    }
}
