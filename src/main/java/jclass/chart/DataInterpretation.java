package jclass.chart;

import java.util.Vector;

/**
 *	Turns the rows of a view's Chartable into the view's series, by the
 *	layout the source declares (ArrayDataInterpretation or
 *	GeneralDataInterpretation), and applies the changes the source
 *	reports to the view.
 */
public abstract class DataInterpretation {

    /** The view that this interpretation loads */
    ChartDataView view;

    DataInterpretation(ChartDataView view) {
	this.view = view;
    }

    /** The interpretation for the layout that a source declares */
    private static DataInterpretation make(ChartDataView view, Chartable source) {
	// Any layout other than GENERAL, an unknown value included, is read as ARRAY.
	if (source.getDataInterpretation() == Chartable.GENERAL)
	    return new GeneralDataInterpretation(view);
	return new ArrayDataInterpretation(view);
    }

    /**
     *	Makes the interpretation for a source and loads the view from it:
     *	the series, the point labels, the series' names and labels and the
     *	view's name.
     */
    static DataInterpretation getData(ChartDataView view, Chartable source) {
	DataInterpretation d = make(view, source);
	// A first load runs the same handler as a reset reported by the source.
	d.reset(0, 0);
	return d;
    }

    /**
     *	Makes the interpretation for a source and gives the view series that
     *	read straight from it (the view must be a DirectChartDataView).
     */
    static DataInterpretation getDirectData(ChartDataView view, Chartable source) {
	DataInterpretation d = make(view, source);
	// The view's series are cleared first, so loadDirectData starts from none.
	view.setSeries(null);
	d.loadDirectData(source);
	return d;
    }

    /** Makes the view's series from the source's rows. */
    abstract void loadData(Chartable data);

    /** Makes series that read straight from the source. */
    abstract void loadDirectData(Chartable data);

    /** Writes a Y value to the source (an EditableChartable). */
    abstract boolean editPoint(int series, int point, double value);

    // Handlers for the changes a source reports (see ChartDataEvent)
    abstract void changeValue(int row, int column);
    abstract void addValue(int row, int column);
    abstract void removeValue(int row, int column);
    abstract void changeRow(int row, int column);
    abstract void addRow(int row, int column);
    abstract void removeRow(int row, int column);
    abstract void changeSeriesName(int row, int column);
    abstract void changeSeriesLabel(int row, int column);
    abstract void reset(int row, int column);

    /**
     *	A column (one point of every row) changed: every series' values are
     *	read again.  Series keep their styles, names and labels.
     */
    void changeColumn(int row, int column) {
	// A view with shared X values (ARRAY) has no X values of its own in its series
	boolean sharedX = view.getX() != null;
	// The shared X values come from the row of series 0.
	if (sharedX)
	    view.setX(getX(0));
	// Only the view's present series are refreshed, and rows are matched to series by index.
	for (int i = 0; i < view.getNumSeries(); i++) {
	    ChartDataViewSeries s = view.getSeries(i);
	    // In a GENERAL view each series reads its own X row.
	    if (!sharedX)
		s.setX(getX(i));
	    s.setY(getY(i));
	}
    }

    /** A column was added: as changeColumn. */
    void addColumn(int row, int column) {
	changeColumn(row, column);
    }

    /** A column was removed: as changeColumn. */
    void removeColumn(int row, int column) {
	changeColumn(row, column);
    }

    /** A point label changed: the view's point labels are read again. */
    void changePointLabel(int row, int column) {
	// The source may return null, which leaves the view with no point labels.
	view.setPointLabels(view.dataSource.getPointLabels());
    }

    /** The source row holding a series' X values */
    abstract Vector getXVector(int series);

    /** The source row holding a series' Y values */
    abstract Vector getYVector(int series);

    /** A series' X values, read from the source */
    double[] getX(int series) {
	// The view converts the row, so holes come out as the view's hole value.
	return view.toDoubleArray(getXVector(series));
    }

    /** A series' Y values, read from the source */
    double[] getY(int series) {
	return view.toDoubleArray(getYVector(series));
    }

    /** One X value of a series, read from the source */
    abstract double getX(int series, int point);

    /** One Y value of a series, read from the source */
    abstract double getY(int series, int point);
}
