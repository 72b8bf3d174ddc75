package jclass.chart;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Static helpers shared by the axes, the value labels and the draw classes:
 * rounding and formatting of values, powers of ten, locating values against
 * bounds, and pixel distances used when picking.
 */
public class JCChartUtil {

    /** Absolute value of an int. */
    static int abs(int value) {
	// Integer.MIN_VALUE has no positive int and is returned unchanged.
	return value < 0 ? -value : value;
    }

    /**
     * Rounds value to precision digits after the decimal point (half up);
     * a negative precision rounds to tens, hundreds, and so on.
     */
    static double precCorrect(int precision, double value) {
	if (precision >= 0) {
	    double f = pow10(precision);
	    // Example: precision 2, 3.14159: floor(314.659) / 100 = 3.14. Halves round toward positive
	    // infinity, so -2.5 at precision 0 gives -2.
	    return Math.floor(value * f + 0.5) / f;
	}
	double f = pow10(-precision);
	// Example: precision -2, 1250: floor(12.5 + 0.5) * 100 = 1300.
	return Math.floor(value / f + 0.5) * f;
    }

    /**
     * The value as text with precision digits after the decimal point;
     * with a precision of 0 or less there is no decimal point.
     */
    static String format(double value, int precision) {
	// valueOf goes through the shortest decimal text of the double, so 2.345 at precision 2 gives
	// "2.35". A negative precision rounds to tens and beyond: 1234.5 at -2 gives 1200.
	BigDecimal d = BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP);
	// Raising the scale to 0 is exact, so it needs no rounding mode.
	return d.setScale(Math.max(precision, 0)).toPlainString();
    }

    /**
     * The text for 10 to the power exponent: "1000", "0.01"; from 10^7 up and
     * below 10^-6 as "1E7", "1E-7".
     */
    static String logFormat(int exponent) {
	if (exponent > JCAxis.MAX_PRECISION || exponent < -JCAxis.MAX_PRECISION)
	    return "1E" + exponent;
	// Example: exponent -2 formats 0.01 with 2 digits, "0.01"; exponent 3 uses precision -3,
	// "1000".
	return format(pow10(exponent), -exponent);
    }

    /** 10 to the power exponent, the double nearest to it. */
    static double pow10(int exponent) {
	// Parsing gives the correctly rounded double, which repeated multiplying by 10 does not.
	// Exponents past the double range give infinity or 0.
	return Double.parseDouble("1E" + exponent);
    }

    /** 0 when min <= x <= max, -1 below min, 1 above max. */
    static int locateX(double x, double min, double max) {
	return x < min ? -1 : (x > max ? 1 : 0);
    }

    /**
     * 0 when (x, y) lies inside the bounds, otherwise a code with one bit per
     * side passed: 1 left of xmin, 2 right of xmax, 4 below ymin, 8 above ymax.
     */
    static int locateXY(double x, double y, double xmin, double xmax, double ymin, double ymax) {
	int code = 0;
	// A point lies past at most one side on each axis, so codes 3 and 12 never occur.
	if (x < xmin) code |= 1;
	else if (x > xmax) code |= 2;
	if (y < ymin) code |= 4;
	else if (y > ymax) code |= 8;
	return code;
    }

    /**
     * Distance in pixels from (px, py) to the trapezoid between the line
     * coordinate origin and the segment (a1, b1)-(a2, b2): a is the
     * coordinate along the line, b the one across it. 0 inside.
     */
    static long distTrap(int px, int py, int origin, double a1, double a2, double b1, double b2) {
	// Corners in order: (a1, origin), (a1, b1), (a2, b2), (a2, origin).
	double[] xs = { a1, a1, a2, a2 };
	double[] ys = { origin, b1, b2, origin };
	Path2D.Double trap = new Path2D.Double();
	trap.moveTo(xs[0], ys[0]);
	for (int i = 1; i < 4; i++)
	    trap.lineTo(xs[i], ys[i]);
	trap.closePath();
	if (trap.contains(px, py))
	    return 0;
	// A point on the outline that contains() leaves out still rounds to 0 here.
	return Math.round(edgeDistance(px, py, xs, ys, 4));
    }

    /** The smaller of a and b. */
    static double min(double a, double b) {
	return a < b ? a : b;
    }

    /** The larger of a and b. */
    static double max(double a, double b) {
	return a > b ? a : b;
    }

    /** value held within [min, max]. */
    static double clamp(double value, double min, double max) {
	return value < min ? min : (value > max ? max : value);
    }

    /**
     * The polygon of a 3D bar face: the first point is where it starts and
     * each later point is an offset from the one before.
     */
    static Polygon pointsToPolygon(Point[] points) {
	Polygon poly = new Polygon();
	int x = 0, y = 0;
	for (int i = 0; i < points.length; i++) {
	    // Example: (10, 20), (5, 0), (0, 8) gives the corners (10, 20), (15, 20), (15, 28).
	    x += points[i].x;
	    y += points[i].y;
	    poly.addPoint(x, y);
	}
	return poly;
    }

    /**
     * Distance in pixels from (x, y) to a 3D bar face given as for
     * pointsToPolygon; 0 inside, Integer.MAX_VALUE when the bar has no such
     * face. The distance is the same for either bar orientation and
     * resolution.
     */
    static int distanceTo3dPolygon(int x, int y, Point[] points, boolean isVertical, int resolution) {
	// Integer.MAX_VALUE loses to any real distance when the nearest face is sought.
	if (points == null)
	    return Integer.MAX_VALUE;
	Polygon poly = pointsToPolygon(points);
	if (poly.contains(x, y))
	    return 0;
	double[] xs = new double[poly.npoints], ys = new double[poly.npoints];
	for (int i = 0; i < poly.npoints; i++) {
	    xs[i] = poly.xpoints[i];
	    ys[i] = poly.ypoints[i];
	}
	return (int)Math.round(edgeDistance(x, y, xs, ys, poly.npoints));
    }

    /**
     * Distance in pixels from (x, y) to the front rectangle of a bar; a
     * negative width or height counts from the other edge. The distance is the
     * same for either bar orientation and resolution.
     */
    static int distanceToFrontRect(int x, int y, int rx, int ry, int rw, int rh, boolean isVertical, int resolution) {
	// Example: rx 10, rw -4 gives x 6, width 4.
	return distance(x, y, new Rectangle(Math.min(rx, rx + rw), Math.min(ry, ry + rh),
					     abs(rw), abs(rh)));
    }

    /** Distance in pixels from (x, y) to the rectangle r, edges included; 0 inside. */
    static int distance(int x, int y, Rectangle r) {
	// A point inside, or on an edge, gives 0 on that axis.
	int dx = x < r.x ? r.x - x : Math.max(0, x - (r.x + r.width));
	int dy = y < r.y ? r.y - y : Math.max(0, y - (r.y + r.height));
	// Squares are taken in double so large offsets do not overflow an int.
	return (int)Math.round(Math.sqrt((double)dx * dx + (double)dy * dy));
    }

    /** Shortest distance from (x, y) to the closed outline through the n points. */
    private static double edgeDistance(double x, double y, double[] xs, double[] ys, int n) {
	double best = Double.MAX_VALUE;
	// j trails i, so the first edge runs from the last point back to the first and closes the
	// outline.
	for (int i = 0, j = n - 1; i < n; j = i++)
	    best = Math.min(best, Line2D.ptSegDist(xs[j], ys[j], xs[i], ys[i], x, y));
	return best;
    }
}
