package jclass.chart;

/**
 *	One series of a ChartDataView: its X and Y values (in an ARRAY view
 *	the X values are the view's, shared by every series), its style, name
 *	and label, whether it is shown, and its place in the drawing order.
 *	Outside its values a series reads as holes.
 */
public class ChartDataViewSeries {
    /** the view the series belongs to */
    ChartDataView parent;
    /** X values, or null to use the view's */
    double[] x;
    /**
     * Null means the series has no Y values, so every point reads as a hole.
     */
    double[] y;
    int firstPoint = 0;
    int drawingOrder = 0;
    boolean isShowing = true;
    /** whether the series counts in the 100% total of stacked bars */
    boolean isIncluded = true;
    String name;
    String label;
    JCChartStyle style;

    public ChartDataViewSeries() {
    }

    /**
     *	@param x the X values, or null to use the view's
     *	@param y the Y values
     *	@param parent the view the series belongs to
     */
    ChartDataViewSeries(double[] x, double[] y, ChartDataView parent) {
	this.x = x;
	this.y = y;
	this.parent = parent;
    }

    /** Marks the view changed, so the chart is drawn again. */
    private void changed() {
	// With no parent this does nothing, so a series can be set up before it joins a view.
	if (parent != null)
	    parent.setChanged(true);
    }

    /** Returns the series' place in the drawing order. */
    public int getDrawingOrder() {
	return drawingOrder;
    }

    /** Sets the series' place in the drawing order. */
    public void setDrawingOrder(int order) {
	drawingOrder = order;
	changed();
    }

    /** Returns true if the series is shown. */
    public boolean getIsShowing() {
	return isShowing;
    }

    /** Shows or hides the series. */
    public void setIsShowing(boolean showing) {
	isShowing = showing;
	changed();
    }

    /** Returns true if the series counts in the 100% total of stacked bars. */
    public boolean getIsIncluded() {
	return isIncluded;
    }

    /** Sets whether the series counts in the 100% total of stacked bars. */
    public void setIsIncluded(boolean included) {
	isIncluded = included;
	changed();
    }

    /**
     *	Returns the series' style; when none is set, a default style from the
     *	chart's cycle of defaults is made for it.
     */
    public JCChartStyle getStyle() {
	if (style == null)
	    style = JCChartStyle.makeDefault(parent == null ? null : parent.chart);
	return style;
    }

    /** Sets the series' style. */
    public void setStyle(JCChartStyle style) {
	this.style = style;
	changed();
    }

    /** Returns the series' name. */
    public String getName() {
	return name;
    }

    /** Sets the series' name. */
    public void setName(String name) {
	this.name = name;
	changed();
    }

    /** Returns the series' label (shown in the legend). */
    public String getLabel() {
	return label;
    }

    /** Sets the series' label. */
    public void setLabel(String label) {
	this.label = label;
	changed();
    }

    /**
     *	Sets the Y value of a point: in the view's source when it is an
     *	EditableChartable, else in the series.
     */
    public void editPoint(int point, double value) {
	// This needs a parent. The view decides where the value goes, and only a value it takes marks
	// the view changed.
	if (parent.editPoint(this, point, value))
	    parent.setChanged(true);
    }

    /** Returns the X value of a point, or the hole value outside the values. */
    public double getX(int point) {
	double[] v = getX();
	// Negative and out-of-range indexes give the view's hole value rather than throwing.
	return (v == null || point < 0 || point >= v.length) ? parent.holeValue : v[point];
    }

    /** Returns the Y value of a point, or the hole value outside the values. */
    public double getY(int point) {
	return (y == null || point < 0 || point >= y.length) ? parent.holeValue : y[point];
    }

    /** The X values: the series' own, or the view's */
    double[] getX() {
	// In an ARRAY view the series' x is null, so every series reads the shared X values. Setting x
	// gives the series its own.
	return x != null ? x : parent.getX();
    }

    double[] getY() {
	return y;
    }

    void setX(double[] x) {
	this.x = x;
	changed();
    }

    void setY(double[] y) {
	this.y = y;
	changed();
    }

    /** The number of X values */
    int maxXIndex() {
	double[] v = getX();
	// 0 when there are no X values at all.
	return v == null ? 0 : v.length;
    }

    /** The number of Y values */
    int maxYIndex() {
	return y == null ? 0 : y.length;
    }

    /** The range of the X values, holes skipped */
    void getXMinMax(MinMax u) {
	u.setMinMax(getX(), parent.holeValue);
    }

    /** The range of the Y values, holes skipped */
    void getYMinMax(MinMax u) {
	u.setMinMax(getY(), parent.holeValue);
    }
}
