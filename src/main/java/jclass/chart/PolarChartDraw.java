package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A draw object for polar charts (type 2): a point's X is its angle in
 * degrees, counter-clockwise from the right, and its Y its distance from the
 * centre of the chart area's plot rectangle. The y axis minimum lies at the
 * centre and its maximum on the ring drawn around the chart. Each series'
 * points are joined by its line style and marked with its symbols; a hole
 * breaks the line.
 */
class PolarChartDraw extends ChartDraw {

    /** Create with chart data view */
    public PolarChartDraw(ChartDataView view) {
	super(view);
    }

    /** Draw the ring and its cross, then every showing series */
    public void draw(Graphics g) {
	// The y axis minimum lies at the centre, so this is the centre of the plot rectangle.
	Point c = toPoint(0, dataObject.yaxis.min.value);
	int radius = getRadius();
	g.setColor(chartArea.getForeground());
	g.drawOval(c.x - radius, c.y - radius, 2 * radius, 2 * radius);
	g.drawLine(c.x - radius, c.y, c.x + radius, c.y);
	g.drawLine(c.x, c.y - radius, c.x, c.y + radius);

	ChartDataViewSeries[] sData = dataObject.getSeries();
	for (int row = 0; sData != null && row < sData.length; row++) {
	    ChartDataViewSeries data = sData[row];
	    if (!data.isShowing || data.getStyle() == null)
		continue;
	    int n = Math.min(data.maxXIndex(), data.maxYIndex());
	    Point last = null;
	    for (int point = 0; point < n; point++) {
		double x = data.getX(point);
		double y = data.getY(point);
		// Holes are tested here. A null point breaks the line and draws no symbol.
		Point p = (x == dataObject.holeValue || y == dataObject.holeValue) ?
		    null : toPoint(x, y);
		if (last != null && p != null)
		    data.getStyle().getLineStyle().draw(g, last.x, last.y, p.x, p.y);
		if (p != null)
		    data.getStyle().getSymbolStyle().draw(g, p.x, p.y);
		last = p;
	    }
	}
    }

    /** The radius of the chart: half the shorter side of the plot rectangle */
    int getRadius() {
	Rectangle r = chartArea.plotRect;
	return Math.min(r.width, r.height) / 2;
    }

    /**
     * The pixel at the given angle (degrees, counter-clockwise from the
     * right) and value, measured from the y axis minimum at the centre to its
     * maximum on the ring.
     */
    Point toPoint(double angle, double value) {
	Rectangle r = chartArea.plotRect;
	double min = dataObject.yaxis.min.value;
	double max = dataObject.yaxis.max.value;
	// Equal min and max put every point at the centre instead of dividing by zero. Values below
	// min land on the opposite side.
	double d = (max == min) ? 0 : getRadius() * (value - min) / (max - min);
	double a = Math.toRadians(angle);
	// y is subtracted so angles run counter-clockwise on screen. For example, with a 200 x 100
	// plot at 0,0 and a range of 0 to 10, value 5 at 90 degrees is (100, 25).
	return new Point((int) Math.round(r.x + r.width / 2 + d * Math.cos(a)),
			 (int) Math.round(r.y + r.height / 2 - d * Math.sin(a)));
    }
}
