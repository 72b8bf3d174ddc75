package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 *	A set of series shown on a chart with one chart type against one X
 *	and one Y axis.  The series are loaded from a Chartable data source
 *	through its DataInterpretation; when the source is Observable, the
 *	view applies each change the source reports.  The view recalculates
 *	and draws itself through the ChartDraw object for its chart type, and
 *	marks its chart changed whenever it changes (unless batched: then the
 *	change takes effect when batching ends).
 */
public class ChartDataView extends TrackChange implements Observer, Drawable {
    /** the chart that shows this view */
    JCChart		chart;
    JCAxis		xaxis;
    JCAxis		yaxis;
    Chartable		dataSource;
    DataInterpretation	dataInterpretation;
    /** the value that marks a missing data point */
    double		holeValue = Double.MAX_VALUE;
    Vector		series = new Vector();
    Vector		pointLabels = new Vector();
    String		name;
    JCBarChartFormat	barChartFormat = new JCBarChartFormat(this);
    /** the X values shared by the series (ARRAY layout), or null */
    double[]		x;
    /** the chart type: a code that ChartDraw.makeDrawObject takes */
    int			chartType = 0;
    boolean		isInverted = false;
    boolean		isBatched = false;
    /** draws the view; made for its chart type on the first recalc */
    ChartDraw		drawObj;

    public ChartDataView() {
    }

    ChartDataView(JCChart chart) {
	this.chart = chart;
    }

    /**
     *	Marks the view changed and, unless it is batched, its draw object and
     *	its chart too, so the chart is recalculated and repainted.
     */
    public void setChanged(boolean value) {
	super.setChanged(value);
	// While batched, only the view's own flag is set; the draw object and the chart learn of it
	// when batching ends.
	if (value && !isBatched) {
	    if (drawObj != null)
		drawObj.setChanged(true);
	    if (chart != null)
		chart.setChanged(true);
	}
    }

    /**
     *	Applies a change that the Observable data source reports: a
     *	ChartDataEvent goes to the matching DataInterpretation handler, and
     *	any other notification reloads the view.
     */
    public void update(Observable o, Object arg) {
	DataInterpretation d = dataInterpretation;
	if (!(arg instanceof ChartDataEvent)) {
	    // Any other notification, including one with a null argument, reloads from row and column
	    // 0.
	    d.reset(0, 0);
	    setChanged(true);
	    return;
	}
	ChartDataEvent e = (ChartDataEvent) arg;
	int r = e.getRow(), c = e.getColumn();
	switch (e.getType()) {
	    case ChartDataEvent.CHANGE_VALUE:		d.changeValue(r, c); break;
	    case ChartDataEvent.ADD_VALUE:		d.addValue(r, c); break;
	    case ChartDataEvent.REMOVE_VALUE:		d.removeValue(r, c); break;
	    case ChartDataEvent.CHANGE_ROW:		d.changeRow(r, c); break;
	    case ChartDataEvent.ADD_ROW:		d.addRow(r, c); break;
	    case ChartDataEvent.REMOVE_ROW:		d.removeRow(r, c); break;
	    case ChartDataEvent.CHANGE_COLUMN:		d.changeColumn(r, c); break;
	    case ChartDataEvent.ADD_COLUMN:		d.addColumn(r, c); break;
	    case ChartDataEvent.REMOVE_COLUMN:		d.removeColumn(r, c); break;
	    case ChartDataEvent.CHANGE_POINT_LABEL:	d.changePointLabel(r, c); break;
	    case ChartDataEvent.CHANGE_SERIES_NAME:	d.changeSeriesName(r, c); break;
	    case ChartDataEvent.CHANGE_SERIES_LABEL:	d.changeSeriesLabel(r, c); break;
	    // RESET and any unknown type reach here.
	    default:					d.reset(r, c); break;
	}
	setChanged(true);
    }

    /**
     *	Recalculates the view's drawing, through the ChartDraw for its chart
     *	type.  The axes are turned first as getIsInverted says.
     */
    public void recalc() {
	orient();
	// The draw object is made on the first recalc; setChartType drops it so the next recalc makes
	// one for the new type.
	if (drawObj == null)
	    drawObj = ChartDraw.makeDrawObject(this);
	drawObj.recalc();
    }

    /** Draws the view as last recalculated; the view is then no longer changed. */
    public void draw(Graphics g) {
	if (drawObj == null)
	    return;
	drawObj.draw(g);
	// This clears the draw object's flag; the view's own flag is left as it is.
	drawObj.setChanged(false);
    }

    /** Returns the view's name. */
    public String getName() {
	return name;
    }

    /** Sets the view's name. */
    public void setName(String name) {
	this.name = name;
	setChanged(true);
    }

    /**
     *	Loads the view from a data source, as the layout it declares says,
     *	and follows its changes when it is Observable.  Null empties the view.
     */
    public void setDataSource(Chartable source) {
	// The old source is detached first, or it would go on updating this view.
	if (dataSource instanceof Observable)
	    ((Observable) dataSource).deleteObserver(this);
	dataSource = source;
	// The series, X values and point labels are cleared before the interpretation is made; a null
	// source leaves the view empty.
	dataInterpretation = null;
	setSeries(null);
	setX(null);
	pointLabels.removeAllElements();
	if (source != null) {
	    dataInterpretation = DataInterpretation.getData(this, source);
	    // The view starts observing only after the interpretation is made.
	    if (source instanceof Observable)
		((Observable) source).addObserver(this);
	}
	setChanged(true);
    }

    /**
     *	Returns the chart type: 0 plot (the default), 1 scatter plot, 2 polar,
     *	3 radar, 4 area radar, 5 hi-lo, 7 candle, 8 area, 9 bar, 10 stacked
     *	bar, 11 pie.
     */
    public int getChartType() {
	return chartType;
    }

    /** Sets the chart type (see getChartType). */
    public void setChartType(int type) {
	chartType = type;
	drawObj = null;
	setChanged(true);
    }

    /** Returns true if the X axis is vertical and the Y axis horizontal. */
    public boolean getIsInverted() {
	return isInverted;
    }

    /** Sets whether the X axis is vertical and the Y axis horizontal. */
    public void setIsInverted(boolean inverted) {
	isInverted = inverted;
	orient();
	setChanged(true);
    }

    /** Turns the axes as getIsInverted says. */
    private void orient() {
	if (xaxis != null && yaxis != null) {
	    // The two axes always face opposite ways; nothing changes until both are set.
	    xaxis.setIsVertical(isInverted);
	    yaxis.setIsVertical(!isInverted);
	}
    }

    /** Returns the value that marks a missing data point. */
    public double getHoleValue() {
	return holeValue;
    }

    /** Sets the value that marks a missing data point. */
    public void setHoleValue(double value) {
	holeValue = value;
	setChanged(true);
    }

    /** Returns the layout of the view's bars. */
    public JCBarChartFormat getBarChartFormat() {
	return barChartFormat;
    }

    /** Returns the point labels, or null when there are none. */
    public String[] getPointLabels() {
	if (pointLabels.size() == 0)
	    return null;
	String[] l = new String[pointLabels.size()];
	pointLabels.copyInto(l);
	return l;
    }

    /** Sets the point labels (null for none). */
    public void setPointLabels(String[] labels) {
	pointLabels.removeAllElements();
	// A null array leaves no labels; null entries within it are kept.
	for (int i = 0; labels != null && i < labels.length; i++)
	    pointLabels.addElement(labels[i]);
	setChanged(true);
    }

    /** Returns the label of a point, or null. */
    public String getPointLabel(int point) {
	// An out-of-range index gives null rather than an exception.
	return (point < 0 || point >= pointLabels.size()) ? null : (String) pointLabels.elementAt(point);
    }

    /** Returns the series. */
    public ChartDataViewSeries[] getSeries() {
	ChartDataViewSeries[] s = new ChartDataViewSeries[series.size()];
	series.copyInto(s);
	return s;
    }

    /** Returns one series. */
    public ChartDataViewSeries getSeries(int index) {
	return (ChartDataViewSeries) series.elementAt(index);
    }

    /** Replaces the series (null for none). */
    public void setSeries(ChartDataViewSeries[] s) {
	series.removeAllElements();
	for (int i = 0; s != null && i < s.length; i++)
	    series.addElement(s[i]);
	setChanged(true);
    }

    /** Returns the number of series. */
    public int getNumSeries() {
	return series.size();
    }

    /** The index of a series in this view, or -1 */
    int getSeriesIndex(ChartDataViewSeries s) {
	return series.indexOf(s);
    }

    /** Adds a series at the end, last in the drawing order. */
    public void addSeries(ChartDataViewSeries s) {
	addSeries(series.size(), s);
    }

    /** Adds a series at an index, last in the drawing order. */
    void addSeries(int index, ChartDataViewSeries s) {
	// The order is the count before inserting, so the new series is drawn last whatever its index:
	// inserting at 0 among 3 series gives order 3.
	s.drawingOrder = series.size();
	series.insertElementAt(s, index);
	setChanged(true);
    }

    /** Removes a series; the series drawn after it move up in the drawing order. */
    public void removeSeries(int index) {
	ChartDataViewSeries gone = getSeries(index);
	series.removeElementAt(index);
	// Orders above the removed one close the gap: orders 0, 1, 2 lose 1 and become 0, 1.
	for (int i = 0; i < series.size(); i++)
	    if (getSeries(i).drawingOrder > gone.drawingOrder)
		getSeries(i).drawingOrder--;
	setChanged(true);
    }

    /** Returns true while changes are batched. */
    public boolean getIsBatched() {
	return isBatched;
    }

    /**
     *	Batches changes: while batched, the view's changes do not reach the
     *	chart; when batching ends they take effect together.
     */
    public void setIsBatched(boolean batched) {
	isBatched = batched;
	// Ending a batch with a change pending replays it so the chart hears of it once.
	if (!batched && changed)
	    setChanged(true);
    }

    /** The X values shared by the series, or null */
    double[] getX() {
	return x;
    }

    void setX(double[] x) {
	this.x = x;
	setChanged(true);
    }

    /** The values of a source row: Numbers as they are, anything else as the hole value */
    double[] toDoubleArray(Vector v) {
	double[] d = new double[v.size()];
	for (int i = 0; i < d.length; i++) {
	    Object o = v.elementAt(i);
	    // Anything not a Number, null included, becomes a hole.
	    d[i] = (o instanceof Number) ? ((Number) o).doubleValue() : holeValue;
	}
	return d;
    }

    /**
     *	Sets the Y value of a point of a series.  With an EditableChartable
     *	source the value is written to the source (an Observable source then
     *	reports the change back); otherwise it goes into the series.
     *	@return false if the source refused the value
     */
    boolean editPoint(ChartDataViewSeries s, int point, double value) {
	if (dataSource instanceof EditableChartable) {
	    if (!dataInterpretation.editPoint(getSeriesIndex(s), point, value))
		return false;
	    // An Observable source reports the edit back through update, so it is not written twice
	    // here. Any other editable source gets the value in both places.
	    if (dataSource instanceof Observable)
		return true;
	}
	s.getY()[point] = value;
	return true;
    }

    /**
     *	Sets x and y to the range of the showing series' values, holes skipped.
     *	@return the smallest positive distance between successive X values of
     *	the showing series, or 0 when there is none
     */
    double getDataBounds(MinMax x, MinMax y) {
	MinMax u = new MinMax();
	double step = 0;
	x.setMinMax(null, holeValue);
	y.setMinMax(null, holeValue);
	for (int i = 0; i < series.size(); i++) {
	    ChartDataViewSeries s = getSeries(i);
	    if (!s.isShowing)
		continue;
	    s.getXMinMax(u);
	    x.union(u);
	    s.getYMinMax(u);
	    y.union(u);
	    // Pairs with a hole, or with equal X values, are skipped, so step stays 0 or the smallest
	    // positive gap.
	    for (int p = 1; p < s.maxXIndex(); p++) {
		double a = s.getX(p - 1), b = s.getX(p), d = Math.abs(b - a);
		if (a != holeValue && b != holeValue && d > 0 && (step == 0 || d < step))
		    step = d;
	    }
	}
	// 10 is stacked bar (see getChartType).
	if (chartType != 10)
	    return step;
	// Stacked bars: the y range takes in each point's stacks (as
	// percentages of the point's total at 100%), not the single values
	y.setMinMax(null, holeValue);
	Point fl = getFirstLast();
	for (int p = 0; fl != null && p <= fl.y; p++) {
	    double pos = 0, neg = 0;
	    for (int i = 0; i < series.size(); i++) {
		ChartDataViewSeries s = getSeries(i);
		double v = s.getY(p);
		// Series not included add nothing to the stack.
		if (!s.isShowing || !s.isIncluded || v == holeValue)
		    continue;
		if (v < 0) neg += v; else pos += v;
	    }
	    // pos is at least 0 and neg at most 0, so pos != neg fails only when both are 0. With pos
	    // 30 and neg -10 at 100%, the scale is 2.5, giving -25 to 75.
	    double scale = barChartFormat.get100Percent() && pos != neg ? 100 / (pos - neg) : 1;
	    u.min = neg * scale;
	    u.max = pos * scale;
	    y.union(u);
	}
	return step;
    }

    /**
     *	The first (x) and last (y) point index of the showing series, or null
     *	when they have no points
     */
    Point getFirstLast() {
	int last = -1;
	for (int i = 0; i < series.size(); i++) {
	    ChartDataViewSeries s = getSeries(i);
	    // A series counts only as far as both its X and Y values reach; the first index is always
	    // 0.
	    if (s.isShowing)
		last = Math.max(last, Math.min(s.maxXIndex(), s.maxYIndex()) - 1);
	}
	return last < 0 ? null : new Point(0, last);
    }

    /** The number of showing series */
    int getVisibleDataSeries() {
	int n = 0;
	for (int i = 0; i < series.size(); i++)
	    if (getSeries(i).isShowing)
		n++;
	return n;
    }

    /**
     *	Returns the pixel location, relative to the chart, of a location in
     *	data values, through the view's axes, or null for the hole value.
     */
    public Point dataCoordToCoord(double x, double y) {
	Point p = toPixel(x, y);
	if (p != null) {
	    Rectangle r = chart.chartArea.getDrawingArea();
	    Point area = chart.chartArea.getLocation();
	    // The drawing area is offset within the chart area, which is itself placed within the
	    // chart.
	    p.translate(r.x + area.x, r.y + area.y);
	}
	return p;
    }

    /**
     *	The pixel of (x, y), relative to the chart area's drawing area, or
     *	null when either is the hole value.  With a vertical X axis the Y
     *	axis gives the horizontal pixel.
     */
    Point toPixel(double x, double y) {
	if (x == holeValue || y == holeValue)
	    return null;
	// An inverted view swaps which axis gives the horizontal pixel.
	if (xaxis.isVertical)
	    return new Point(yaxis.toPixel(y), xaxis.toPixel(x));
	return new Point(xaxis.toPixel(x), yaxis.toPixel(y));
    }

    /**
     *	Returns the pixel location, relative to the chart area, of a data
     *	point as drawn, or null when it is not drawn.
     */
    public Point dataIndexToCoord(JCDataIndex index) {
	Point p = drawObj.unpick(index.point, index.seriesIndex);
	if (p != null) {
	    Rectangle r = chart.chartArea.getDrawingArea();
	    // Only the drawing area offset is added, so the result is relative to the chart area, not
	    // the chart.
	    p.translate(r.x, r.y);
	}
	return p;
    }
}
