package jclass.chart;

import java.awt.Graphics;

/**
 * The scale of a linear axis: data values map to pixels in proportion.
 */
class LinearAxisHandler extends AxisHandler {

    /** About this many label intervals are aimed at when numSpacing is default. */
    static final int INTERVALS = 5;

    LinearAxisHandler(JCAxis axis) {
	super(axis);
    }

    double scaled(double value) {
	return value;
    }

    double unscaled(double s) {
	return s;
    }

    /**
     * Takes the range from the data limits (0 to 10 without data), widened by
     * half a step on the X axis of a bar chart and to the origin on its Y axis,
     * where min and max are default; picks a round numSpacing (1, 2 or 5 times
     * a power of ten), tickSpacing half of it, the precision that shows it, and
     * rounds default ends out to numSpacing (but not the ends of a bar X axis).
     */
    void calcRange() {
	JCAxis a = axis;
	MinMax lim = a.dataLimits;
	double lo = (lim == null) ? 0 : lim.min, hi = (lim == null) ? 10 : lim.max;
	boolean barX = a.hasBar && a.isPrimary;
	if (barX) {
	    // Half a step on each side keeps the end bars whole. Data 1 to 5 with step 1 give 0.5 to
	    // 5.5.
	    lo -= a.step / 2;
	    hi += a.step / 2;
	} else if (a.hasBar) {
	    // Bars grow from the origin, so the origin must lie in the range.
	    double o = a.origin.isDefault ? 0 : a.origin.value;
	    lo = Math.min(lo, o);
	    hi = Math.max(hi, o);
	}
	if (!a.min.isDefault)
	    lo = a.min.value;
	if (!a.max.isDefault)
	    hi = a.max.value;
	// A single value (or ends set across each other) still needs a range.
	if (hi <= lo) {
	    // For example, lo = hi = 50 gives 45 to 55, and lo = hi = 0 gives -1 to 1.
	    double d = (lo == 0) ? 1 : Math.abs(lo) / 10;
	    if (a.max.isDefault)
		hi = lo + d;
	    if (a.min.isDefault)
		lo = hi - 2 * d;
	}

	if (a.numSpacing.isDefault)
	    a.numSpacing.value = a.tickSpacing.isDefault ?
		roundStep((hi - lo) / INTERVALS) : a.tickSpacing.value * 2;
	if (a.tickSpacing.isDefault)
	    a.tickSpacing.value = a.numSpacing.value / 2;
	double ns = a.numSpacing.value;
	int prec = precisionOf(ns);
	if (a.precision.isDefault)
	    a.precision.value = prec;

	if (a.min.isDefault)
	    a.min.value = (barX || !(ns > 0)) ? lo :
		JCChartUtil.precCorrect(prec, Math.floor(lo / ns + 1e-9) * ns);
	if (a.max.isDefault)
	    a.max.value = (barX || !(ns > 0)) ? hi :
		JCChartUtil.precCorrect(prec, Math.ceil(hi / ns - 1e-9) * ns);
    }

    /** The round step (1, 2 or 5 times a power of ten) at or just above raw. */
    static double roundStep(double raw) {
	// This catches zero, negative and NaN.
	if (!(raw > 0))
	    return 1;
	int exp = (int)Math.floor(Math.log10(raw));
	double p = JCChartUtil.pow10(exp), f = raw / p;
	// For example, 0.03 gives p 0.01 and f 3, so the step is 0.05.
	if (f <= 1 + 1e-9)
	    return p;
	if (f <= 2 + 1e-9)
	    return 2 * p;
	if (f <= 5 + 1e-9)
	    return 5 * p;
	return JCChartUtil.pow10(exp + 1);
    }

    /** Minor ticks every tickSpacing from the first one on the axis, when at least 2 pixels apart. */
    void drawMinorTicks(Graphics g) {
	double ts = axis.tickSpacing.value;
	// The negated test also skips a NaN spacing.
	if (!(ts * Math.abs(scale) >= 2))
	    return;
	double first = axis.firstInc(ts);
	for (int i = 0; first + i * ts <= axis.max.value; i++)
	    drawTick(g, first + i * ts, axis.tickLength / 2);
    }
}
