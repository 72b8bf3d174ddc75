package jclass.chart;

import java.util.Vector;

/**
 *	A source of chart data: rows of values (Numbers; anything else is a
 *	hole), with a name, point labels and series names and labels.  The
 *	layout it declares tells how its rows become series.  A source that is
 *	also an Observable reports its changes to the views that show it, with
 *	a ChartDataEvent as the argument.
 */
public interface Chartable {
    /** Layout: row 0 holds the X values, each further row the Y values of one series. */
    int ARRAY = 0;
    /** Layout: rows in pairs, X then Y, one pair a series. */
    int GENERAL = 1;

    /** Returns ARRAY or GENERAL. */
    int getDataInterpretation();

    /** Returns the name of the data, or null. */
    String getName();

    /** Returns the point labels, or null. */
    String[] getPointLabels();

    /**
     *	Returns the name of a series, or null.  For the ARRAY layout the
     *	index is the series' row (1 for the first series), for GENERAL the
     *	series index.
     */
    String getSeriesName(int index);

    /** Returns the label of a series, or null; indexed as getSeriesName. */
    String getSeriesLabel(int index);

    /** Returns the number of rows. */
    int getNumRows();

    /** Returns a row's values. */
    Vector getRow(int row);

    /** Returns one value of a row. */
    Object getDataItem(int row, int column);
}
