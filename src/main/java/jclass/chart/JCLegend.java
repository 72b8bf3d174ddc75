package jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 *	The legend of a chart: one entry for each showing series of each data
 *	view, with a sample of how the series is drawn (its line and symbol,
 *	or its fill for filled chart types) and its label (or name).  The
 *	entries run down a column (VERTICAL) or along a row (HORIZONTAL); the
 *	chart places the legend at its anchor.
 */
public class JCLegend extends ChartCanvas {

    /** width of the sample of a series */
    static final int SAMPLE = 20;
    /** room between the parts of the legend */
    static final int GAP = 4;

    /** where the chart places the legend: a compass code of JCChartComponent */
    int anchor = JCChartComponent.EAST;
    /** JCChartComponent.HORIZONTAL or VERTICAL */
    int orientation = JCChartComponent.VERTICAL;
    /** the series listed, in order */
    Vector entries = new Vector();
    /** where each entry starts, relative to the legend */
    Vector places = new Vector();
    /** height of an entry */
    int rowHeight;

    /** Makes a shown legend, framed by a thin border. */
    public JCLegend() {
	super();
	shadowThickness = 1;
    }

    /** Returns where the chart places the legend. */
    public int getAnchor() {
	return anchor;
    }

    /**
     * Sets where the chart places the legend: one of JCChartComponent's
     * NORTH, SOUTH, EAST, WEST, NORTHEAST, NORTHWEST, SOUTHEAST, SOUTHWEST.
     * @exception IllegalArgumentException for any other value
     */
    public void setAnchor(int anchor) {
	switch (anchor) {
	    case JCChartComponent.NORTH:
	    case JCChartComponent.SOUTH:
	    case JCChartComponent.EAST:
	    case JCChartComponent.WEST:
	    case JCChartComponent.NORTHEAST:
	    case JCChartComponent.NORTHWEST:
	    case JCChartComponent.SOUTHEAST:
	    case JCChartComponent.SOUTHWEST:
		this.anchor = anchor;
		// Only a valid value is stored and marks the chart changed. Any other value leaves the
		// anchor as it was.
		setChanged(true);
		break;
	    default:
		throw new IllegalArgumentException("Invalid Anchor value in JCLegend");
	}
    }

    /** Returns HORIZONTAL or VERTICAL. */
    public int getOrientation() {
	return orientation;
    }

    /**
     * Sets whether the entries run along a row (HORIZONTAL) or down a
     * column (VERTICAL).
     * @exception IllegalArgumentException for any other value
     */
    public void setOrientation(int orientation) {
	if (orientation != JCChartComponent.HORIZONTAL && orientation != JCChartComponent.VERTICAL)
	    throw new IllegalArgumentException("Invalid Orientation value in JCLegend");
	this.orientation = orientation;
	setChanged(true);
    }

    /** The text of an entry: the series' label, or else its name. */
    static String text(ChartDataViewSeries s) {
	String t = s.getLabel();
	if (t == null || t.length() == 0)
	    t = s.getName();
	// The result is never null, so stringWidth and drawString always get a string.
	return (t == null) ? "" : t;
    }

    /**
     * Lists the showing series of the chart's data views and works out
     * where each entry goes and the legend's size (none when hidden or
     * empty).
     */
    public void recalc() {
	// These are cleared first, so a hidden or empty legend keeps no stale entries and has zero
	// size.
	entries.removeAllElements();
	places.removeAllElements();
	ps = new Dimension(0, 0);
	changed = false;
	Font font = getFont();
	if (!isShowing || chart == null || font == null)
	    return;
	for (int i = 0; i < chart.data.size(); i++) {
	    ChartDataViewSeries[] s = ((ChartDataView) chart.data.elementAt(i)).getSeries();
	    for (int j = 0; j < s.length; j++)
		if (s[j].getIsShowing())
		    entries.addElement(s[j]);
	}
	if (entries.size() == 0)
	    return;

	FontMetrics fm = getFontMetrics(font);
	// b is the border width plus a gap, kept on every side.
	int b = getHighlightThickness() + getShadowThickness() + GAP;
	// The minimum of 12 keeps the fill sample, which is 4 pixels shorter than the row, visible.
	rowHeight = Math.max(fm.getHeight(), 12);
	int x = b, y = b, width = 0;
	for (int i = 0; i < entries.size(); i++) {
	    int w = SAMPLE + GAP + fm.stringWidth(text((ChartDataViewSeries) entries.elementAt(i)));
	    places.addElement(new Point(x, y));
	    if (orientation == JCChartComponent.VERTICAL) {
		width = Math.max(width, w);
		y += rowHeight + GAP;
	    } else {
		x += w + 3 * GAP;
		// Entries are 3 * GAP apart and the trailing gap is dropped. For example, with b 6 and
		// entries 60 and 80 wide, x ends at 170 and width is 152.
		width = x - 3 * GAP - b;
	    }
	}
	// The trailing gap is dropped. Three rows of 14 with b 6 give y 60 and a height of 50.
	int height = (orientation == JCChartComponent.VERTICAL) ? y - GAP - b : rowHeight;
	ps = new Dimension(width + 2 * b, height + 2 * b);
	needsRepaint = true;
    }

    /** Recalculates the legend and returns its size. */
    public Dimension preferredSize() {
	recalc();
	return super.preferredSize();
    }

    /** Paints the background and border, then each entry's sample and text. */
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	FontMetrics fm = getFontMetrics(getFont());
	g.setFont(getFont());
	for (int i = 0; i < entries.size() && i < places.size(); i++) {
	    ChartDataViewSeries s = (ChartDataViewSeries) entries.elementAt(i);
	    Point p = (Point) places.elementAt(i);
	    JCChartStyle style = s.getStyle();
	    // A series without a view is drawn as type 0.
	    int type = (s.parent == null) ? 0 : s.parent.getChartType();
	    int mid = p.y + rowHeight / 2;
	    // Area radar, area, bar, stacked bar and pie show a fill; the
	    // others a line (none for scatter plots) and the plot types a symbol.
	    if (type == 4 || type >= 8)
		style.getFillStyle().fillOutlineRect(g, p.x, p.y + 2, SAMPLE, rowHeight - 4, getForeground());
	    else {
		if (type != 1)
		    style.getLineStyle().draw(g, p.x, mid, p.x + SAMPLE, mid);
		if (type <= 3)
		    style.getSymbolStyle().draw(g, p.x + SAMPLE / 2, mid);
	    }
	    g.setColor(getForeground());
	    g.drawString(text(s), p.x + SAMPLE + GAP,
			 p.y + (rowHeight - fm.getHeight()) / 2 + fm.getAscent());
	}
    }
}
