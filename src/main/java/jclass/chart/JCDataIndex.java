package jclass.chart;

/**
 *	Names one data point: its point index, its series and the series'
 *	index in its view.  A pick fills in the distance in pixels from the
 *	picked location.
 */
public class JCDataIndex {
    int point;
    ChartDataViewSeries series;
    int seriesIndex;
    ChartDataView dataView;
    int distance;

    /**
     *	@param point the point's index in the series
     *	@param series the series
     *	@param seriesIndex the series' index in its view
     */
    public JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex) {
	this.point = point;
	this.series = series;
	this.seriesIndex = seriesIndex;
	// series must not be null, because the view is read from it here.
	dataView = series.parent;
    }

    /** True when o names the same point of the same series. */
    public boolean equals(Object o) {
	if (!(o instanceof JCDataIndex))
	    return false;
	JCDataIndex i = (JCDataIndex) o;
	// Only the point index and the series identity count, so picks of one point at different
	// distances are equal.
	return point == i.point && series == i.series;
    }

    /** A hash code that agrees with equals. */
    public int hashCode() {
	// This uses the identity hash, which matches the == test on series in equals.
	return 31 * point + System.identityHashCode(series);
    }
}
