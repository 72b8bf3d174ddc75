package jclass.chart;

/**
 *	How a view's bars are laid out: the share of the space between two X
 *	values that a cluster of bars takes, how much the bars of a cluster
 *	overlap (both in percent), and whether stacked bars show each
 *	series' share of the stack (100%).
 */
public class JCBarChartFormat {
    /** percent of the X step that a cluster fills */
    int clusterWidth = 80;
    /** percent by which neighbouring bars of a cluster overlap */
    int clusterOverlap = 0;
    /** stacked bars as shares of 100% */
    boolean is100Percent = false;
    /** the view this format belongs to */
    ChartDataView parent;

    /**
     * The setters mark the parent changed without a null check, so a format needs its view.
     */
    JCBarChartFormat(ChartDataView parent) {
	this.parent = parent;
    }

    /** Returns the percent of the X step that a cluster fills (default 80). */
    public int getClusterWidth() {
	return clusterWidth;
    }

    /** Sets the percent of the X step that a cluster fills. */
    public void setClusterWidth(int width) {
	// The width is stored as given. For example, 80 with a 10-pixel X step gives an 8-pixel
	// cluster.
	clusterWidth = width;
	parent.setChanged(true);
    }

    /** Returns the percent by which the bars of a cluster overlap (default 0). */
    public int getClusterOverlap() {
	return clusterOverlap;
    }

    /** Sets the percent by which the bars of a cluster overlap. */
    public void setClusterOverlap(int overlap) {
	clusterOverlap = overlap;
	parent.setChanged(true);
    }

    /** Returns true if stacked bars show shares of 100% (default false). */
    public boolean get100Percent() {
	return is100Percent;
    }

    /** Sets whether stacked bars show shares of 100%. */
    public void set100Percent(boolean value) {
	// Every setter marks the view changed, even when the value is the same.
	is100Percent = value;
	parent.setChanged(true);
    }
}
