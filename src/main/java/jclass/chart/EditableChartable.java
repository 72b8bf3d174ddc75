package jclass.chart;

/**
 *	A Chartable whose values can be changed, as when a point is edited
 *	on the chart.
 */
public interface EditableChartable extends Chartable {
    /**
     *	Sets one value of a row.
     *	@return true if the value was taken
     */
    boolean setDataItem(int row, int column, Object value);
}
