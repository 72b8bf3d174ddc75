package jclass.chart;

/**
 *	A change in a Chartable that is also an Observable: the source passes
 *	one to notifyObservers(), and each view that shows the source applies
 *	it.  Rows and columns are those of the source.  For CHANGE_SERIES_NAME
 *	and CHANGE_SERIES_LABEL the row is the one getSeriesName() takes.
 *	A notification without a ChartDataEvent reloads the views (RESET).
 */
public class ChartDataEvent {
    /** A value changed */
    public static final int CHANGE_VALUE = 1;
    /** A value was inserted into a row at the column */
    public static final int ADD_VALUE = 2;
    /** A value was removed from a row at the column */
    public static final int REMOVE_VALUE = 3;
    /** A row's values changed */
    public static final int CHANGE_ROW = 4;
    /** A row was added */
    public static final int ADD_ROW = 5;
    /** A row was removed */
    public static final int REMOVE_ROW = 6;
    /** A column (one point of every row) changed */
    public static final int CHANGE_COLUMN = 7;
    /** A column was added */
    public static final int ADD_COLUMN = 8;
    /** A column was removed */
    public static final int REMOVE_COLUMN = 9;
    /** A point label changed */
    public static final int CHANGE_POINT_LABEL = 10;
    /** A series' name changed */
    public static final int CHANGE_SERIES_NAME = 11;
    /** A series' label changed */
    public static final int CHANGE_SERIES_LABEL = 12;
    /** Everything may have changed */
    public static final int RESET = 13;

    /**
     * The type is not checked: ChartDataView.update handles RESET and any value outside 1 to 12
     * alike, by reloading.
     */
    int type;
    /**
     * Row and column are passed on unchecked. A row event still carries a column, which the
     * handler receives.
     */
    int row;
    int column;

    /**
     *	@param type one of the constants above
     *	@param row the row changed
     *	@param column the column changed
     */
    public ChartDataEvent(int type, int row, int column) {
	this.type = type;
	this.row = row;
	this.column = column;
    }

    /** Returns the kind of change, one of the constants above. */
    public int getType() {
	return type;
    }

    /** Returns the row changed. */
    public int getRow() {
	return row;
    }

    /** Returns the column changed. */
    public int getColumn() {
	return column;
    }
}
