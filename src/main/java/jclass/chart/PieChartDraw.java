package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * A draw object for pie charts (type 11). Each point index gets a pie, the
 * pies laid out in a grid over the chart area's plot rectangle; each showing
 * series with a positive value there gets a slice sized by its share of the
 * pie's total, filled with its fill style. Slices start at the top and go on
 * clockwise in series order.
 */
class PieChartDraw extends ChartDraw {

    /** Create with chart data view */
    public PieChartDraw(ChartDataView view) {
	super(view);
    }

    /** Draw every slice */
    public void draw(Graphics g) {
	// Slices are worked out again on each call, so they follow the current plot rectangle.
	Polygon[][] slices = getSlices();
	ChartDataViewSeries[] sData = dataObject.getSeries();
	for (int point = 0; point < slices.length; point++)
	    for (int row = 0; row < sData.length; row++)
		if (slices[point][row] != null)
		    sData[row].getStyle().getFillStyle().fillOutlinePolygon(g,
			slices[point][row], chartArea.getForeground());
    }

    /**
     * Returns the slice under p (relative to the chart area), or null when p
     * is on no slice.
     */
    JCDataIndex pick(Point p, int resolution) {
	Rectangle area = chartArea.getDrawingArea();
	Polygon[][] slices = getSlices();
	ChartDataViewSeries[] sData = dataObject.getSeries();
	for (int point = 0; point < slices.length; point++) {
	    for (int row = 0; row < sData.length; row++) {
		if (slices[point][row] != null &&
		    slices[point][row].contains(p.x - area.x, p.y - area.y)) {
		    JCDataIndex result = new JCDataIndex(point, sData[row], row);
		    result.distance = 0;
		    return result;
		}
	    }
	}
	return null;
    }

    /**
     * The pixel halfway out along the middle of a slice, relative to the
     * drawing area, or null when the series has no slice in that pie.
     */
    Point unpick(int point, int series) {
	Polygon[][] slices = getSlices();
	if (point < 0 || point >= slices.length || slices[point][series] == null)
	    return null;
	// The slice's first vertex is the centre; the arc's middle vertex is the middle of its edge.
	Polygon s = slices[point][series];
	// A 45 degree slice has 25 vertices, so mid is 13, an arc vertex near the middle.
	int mid = 1 + (s.npoints - 1) / 2;
	return new Point((s.xpoints[0] + s.xpoints[mid]) / 2, (s.ypoints[0] + s.ypoints[mid]) / 2);
    }

    /**
     * Works out the slices as polygons (the centre, then the arc at two
     * degree steps at most), indexed by point and series; null where there is
     * no slice.
     */
    Polygon[][] getSlices() {
	ChartDataViewSeries[] sData = dataObject.getSeries();
	int n = 0;
	for (int row = 0; row < sData.length; row++)
	    n = Math.max(n, Math.min(sData[row].maxXIndex(), sData[row].maxYIndex()));
	Polygon[][] slices = new Polygon[n][sData.length];
	if (n == 0)
	    return slices;

	// Pick the number of columns that gives the largest pies.
	Rectangle r = chartArea.plotRect;
	int cols = 1, size = 0;
	for (int c = 1; c <= n; c++) {
	    int rows = (n + c - 1) / c;
	    int d = Math.min(r.width / c, r.height / rows);
	    // For example, 5 pies in 400 x 200 get 3 columns of 100-pixel cells. The strict > keeps
	    // the fewest columns on a tie.
	    if (d > size) {
		size = d;
		cols = c;
	    }
	}
	int rows = (n + cols - 1) / cols;
	// This is clamped at 0, so a plot smaller than the margin gives no negative radius.
	int radius = Math.max(0, (size - BASE_MARGIN) / 2);

	for (int point = 0; point < n; point++) {
	    double total = 0;
	    for (int row = 0; row < sData.length; row++)
		total += value(sData[row], point);
	    // No pie is drawn here, but its grid cell stays empty.
	    if (total == 0)
		continue;
	    // The grid is centred in the plot rectangle.
	    int cx = r.x + (r.width - cols * size) / 2 + (point % cols) * size + size / 2;
	    int cy = r.y + (r.height - rows * size) / 2 + (point / cols) * size + size / 2;
	    // 90 degrees is the top, and with y flipped, falling angles run clockwise.
	    double start = 90;
	    for (int row = 0; row < sData.length; row++) {
		double extent = 360 * value(sData[row], point) / total;
		if (extent == 0)
		    continue;
		Polygon s = new Polygon();
		s.addPoint(cx, cy);
		// Arc segments are at most 2 degrees, so 45 degrees gives 23 steps.
		int steps = (int) Math.ceil(extent / 2);
		for (int i = 0; i <= steps; i++) {
		    double a = Math.toRadians(start - extent * i / steps);
		    s.addPoint((int) Math.round(cx + radius * Math.cos(a)),
			       (int) Math.round(cy - radius * Math.sin(a)));
		}
		slices[point][row] = s;
		start -= extent;
	    }
	}
	return slices;
    }

    // A series' share at a point: its value when showing and positive, else 0.
    private double value(ChartDataViewSeries data, int point) {
	if (!data.isShowing || point >= Math.min(data.maxXIndex(), data.maxYIndex()))
	    return 0;
	double y = data.getY(point);
	// Negative values and holes get no slice and add nothing to the total.
	return (y == dataObject.holeValue || y <= 0) ? 0 : y;
    }
}
