package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * A draw object for radar (type 3) and area radar (type 4) charts. Each point
 * index has a spoke, the first pointing up and the rest clockwise at equal
 * angles; a value lies along its spoke as on a polar chart. A radar chart
 * joins each series' values into a closed line with its line style and
 * symbols; an area radar fills that polygon with the series' fill style.
 * Holes are left out.
 */
class RadarChartDraw extends PolarChartDraw {

    /** Create with chart data view */
    public RadarChartDraw(ChartDataView view) {
	super(view);
    }

    /** Draw the spokes, then every showing series */
    public void draw(Graphics g) {
	ChartDataViewSeries[] sData = dataObject.getSeries();
	if (sData == null)
	    return;
	// n is the largest point count of any series (the smaller of its maxXIndex and maxYIndex), so
	// all series share one set of spokes; no points in any series draws nothing.
	int n = 0;
	for (int row = 0; row < sData.length; row++)
	    n = Math.max(n, Math.min(sData[row].maxXIndex(), sData[row].maxYIndex()));
	if (n == 0)
	    return;

	// Every spoke starts at the Y axis minimum, so that value sits at the centre.
	Point c = toPoint(0, dataObject.yaxis.min.value);
	g.setColor(chartArea.getForeground());
	for (int point = 0; point < n; point++) {
	    Point p = toPoint(angle(point, n), dataObject.yaxis.max.value);
	    g.drawLine(c.x, c.y, p.x, p.y);
	}

	for (int row = 0; row < sData.length; row++) {
	    ChartDataViewSeries data = sData[row];
	    if (!data.isShowing || data.getStyle() == null)
		continue;
	    JCChartStyle st = data.getStyle();
	    int m = Math.min(data.maxXIndex(), data.maxYIndex());
	    Point[] pts = new Point[m];
	    Polygon poly = new Polygon();
	    for (int point = 0; point < m; point++) {
		double y = data.getY(point);
		if (y == dataObject.holeValue)
		    continue;
		// The angle divides by n, not m, so a shorter series still lies on the shared spokes; a
		// hole leaves a null entry.
		pts[point] = toPoint(angle(point, n), y);
		poly.addPoint(pts[point].x, pts[point].y);
	    }
	    if (chartType == 4) {
		// A series that is all holes has no polygon to fill.
		if (poly.npoints > 0)
		    st.getFillStyle().fillOutlinePolygon(g, poly, chartArea.getForeground());
		continue;
	    }
	    // The line closes from the last point back to the first; a hole breaks it on both sides.
	    for (int point = 0; point < m; point++) {
		Point a = pts[point];
		// The modulo joins the last point back to the first; with m == 1 the point is joined to
		// itself.
		Point b = pts[(point + 1) % m];
		if (a != null && b != null)
		    st.getLineStyle().draw(g, a.x, a.y, b.x, b.y);
	    }
	    for (int point = 0; point < m; point++)
		if (pts[point] != null)
		    st.getSymbolStyle().draw(g, pts[point].x, pts[point].y);
	}
    }

    /** The angle of a point's spoke: up for the first, then clockwise */
    static double angle(int point, int n) {
	// With n = 4 this gives 90, 0, -90 and -180: up, right, down, left.
	return 90 - 360.0 * point / n;
    }
}
