package jclass.chart;

import java.awt.Graphics;

/**
 * The scale of a logarithmic axis: powers of ten are evenly spaced.
 */
class LogAxisHandler extends AxisHandler {

    /** At most about this many decades are annotated when numSpacing is default. */
    static final int LABELS = 10;

    LogAxisHandler(JCAxis axis) {
	super(axis);
    }

    double scaled(double value) {
	// Zero and negative values are clamped, giving a finite exponent instead of -Infinity or NaN.
	return Math.log10(Math.max(value, Double.MIN_VALUE));
    }

    double unscaled(double s) {
	return Math.pow(10, s);
    }

    /**
     * Takes the range from the data limits (1 to 10 without data) out to whole
     * powers of ten where min and max are default, starting at 1 or a decade
     * below the top when the data reach zero. numSpacing is the number of
     * decades between annotations (axis.logIncrement); the precision shows
     * the smallest one.
     */
    void calcRange() {
	JCAxis a = axis;
	MinMax lim = a.dataLimits;
	double lo = a.min.isDefault ? ((lim == null) ? 1 : lim.min) : a.min.value;
	double hi = a.max.isDefault ? ((lim == null) ? 10 : lim.max) : a.max.value;
	int hiExp = (hi > 0) ? (int)Math.ceil(Math.log10(hi) - 1e-9) : 1;
	// Data from 3 to 450 give exponents 0 and 3, so the axis runs from 1 to 1000.
	int loExp = (lo > 0) ? (int)Math.floor(Math.log10(lo) + 1e-9) : Math.min(0, hiExp - 1);
	if (hiExp <= loExp)
	    hiExp = loExp + 1;
	if (a.min.isDefault)
	    a.min.value = JCChartUtil.pow10(loExp);
	if (a.max.isDefault)
	    a.max.value = JCChartUtil.pow10(hiExp);

	if (a.numSpacing.isDefault)
	    a.numSpacing.value = Math.max(1, (int)Math.ceil(range() / LABELS));
	// This is at least 1 even when numSpacing is set below 1.
	a.logIncrement = Math.max(1, (int)a.numSpacing.value);
	if (a.precision.isDefault)
	    a.precision.value = Math.max(0, -firstExponent());
    }

    /** The exponent of the first power of ten on the axis. */
    int firstExponent() {
	// The tolerance lets a minimum that is exactly a power of ten give its own exponent.
	return (int)Math.ceil(Math.log10(axis.min.value) - 1e-9);
    }

    /** Minor ticks at 2 to 9 times each power of ten, when a decade is 20 pixels or more. */
    void drawMinorTicks(Graphics g) {
	if (!(Math.abs(scale) >= 20))
	    return;
	// This starts a decade below the first power, so the partial decade above min gets its ticks.
	for (int e = firstExponent() - 1; JCChartUtil.pow10(e) <= axis.max.value; e++)
	    for (int k = 2; k <= 9; k++)
		drawTick(g, k * JCChartUtil.pow10(e), axis.tickLength / 2);
    }
}
