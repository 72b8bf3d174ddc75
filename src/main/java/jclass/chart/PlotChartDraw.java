package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A draw object for plot (type 0) and scatter plot (type 1) charts.
 * A plot joins each series' points with its line style and marks them with
 * its symbol style; a scatter plot draws the symbols only. A hole (a point
 * with the hole value as x or y) is not drawn and breaks the line.
 */
class PlotChartDraw extends ChartDraw {

    /** Create with chart data view */
    public PlotChartDraw(ChartDataView view) {
	super(view);
    }

    /** Draw every showing series: lines first (plot only), then the symbols over them */
    public void draw(Graphics g) {
	ChartDataViewSeries[] sData = dataObject.getSeries();
	if (sData == null)
	    return;
	for (int row = 0; row < sData.length; row++) {
	    ChartDataViewSeries data = sData[row];
	    // Hidden or unstyled series are skipped.
	    if (!data.isShowing || data.getStyle() == null)
		continue;
	    JCChartStyle st = data.getStyle();
	    // What lies off the plot area (once the axes are translated) is cut
	    // off, with room left for the symbols of the points at its edges.
	    Graphics cg = g.create();
	    Rectangle r = chartArea.plotRect;
	    // A symbol size of 6 gives a margin of 4.
	    int m = st.getSymbolSize() / 2 + 1;
	    cg.clipRect(r.x - m, r.y - m, r.width + 2 * m, r.height + 2 * m);
	    int n = Math.min(data.maxXIndex(), data.maxYIndex());
	    Point last = null;
	    for (int point = 0; point < n; point++) {
		Point p = unpick(point, row);
		// A hole leaves last null, so the line is not carried across it.
		if (chartType == 0 && last != null && p != null)
		    st.getLineStyle().draw(cg, last.x, last.y, p.x, p.y);
		last = p;
	    }
	    // Symbols come in a second pass, so lines never cover them.
	    for (int point = 0; point < n; point++) {
		Point p = unpick(point, row);
		if (p != null)
		    st.getSymbolStyle().draw(cg, p.x, p.y);
	    }
	    cg.dispose();
	}
    }

    /**
     * Returns the point of a showing series nearest p (relative to the chart
     * area), with its distance in pixels, or null when no point is drawn.
     */
    JCDataIndex pick(Point p, int resolution) {
	Rectangle area = chartArea.getDrawingArea();
	// p is moved into drawing-area coordinates, the frame toPixel() works in.
	Point pt = new Point(p.x - area.x, p.y - area.y);
	ChartDataViewSeries[] sData = dataObject.getSeries();
	JCDataIndex result = null;
	long dMin = Long.MAX_VALUE;

	for (int row = 0; sData != null && row < sData.length; row++) {
	    // Hidden series cannot be picked.
	    if (!sData[row].isShowing)
		continue;
	    int n = Math.min(sData[row].maxXIndex(), sData[row].maxYIndex());
	    for (int point = 0; point < n; point++) {
		Point q = unpick(point, row);
		if (q == null)
		    continue;
		// The distance is squared in long so far points cannot overflow int. The strict < keeps
		// the first of equal distances.
		long d = (long)(q.x - pt.x) * (q.x - pt.x) + (long)(q.y - pt.y) * (q.y - pt.y);
		if (d < dMin) {
		    dMin = d;
		    result = new JCDataIndex(point, sData[row], row);
		}
	    }
	}
	if (result != null)
	    result.distance = (int) Math.sqrt(dMin);
	return result;
    }

    /**
     * The pixel of a point, relative to the drawing area, or null for a hole.
     * With a vertical x axis the y axis gives the horizontal pixel.
     */
    Point unpick(int point, int series) {
	ChartDataViewSeries data = dataObject.getSeries(series);
	return dataObject.toPixel(data.getX(point), data.getY(point));
    }
}
