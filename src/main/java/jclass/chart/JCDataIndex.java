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
	dataView = series.parent;
    }
}
