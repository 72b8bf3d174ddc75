package jclass.chart;

import java.awt.Graphics;

/**
 * The scale of an axis: works out the axis range, spacing and precision from
 * the data limits the views set, converts between data values and pixels over
 * the axis' pixel extent, and draws the ticks. makeAxisHandler gives the
 * linear or the logarithmic form.
 */
public abstract class AxisHandler {

    JCAxis axis;
    /** Pixel of the axis minimum. */
    double base;
    /** Pixels per unit of the scale; negative where values grow toward smaller pixels. */
    double scale;

    AxisHandler(JCAxis axis) {
	this.axis = axis;
    }

    /** A handler for the axis: logarithmic when the axis is logarithmic, else linear. */
    static AxisHandler makeAxisHandler(JCAxis axis) {
	return axis.isLogarithmic ? new LogAxisHandler(axis) : new LinearAxisHandler(axis);
    }

    /** The value on the handler's scale: the value itself, or its logarithm (of the smallest double for 0 and below). */
    abstract double scaled(double value);

    /** The value whose scale position is s. */
    abstract double unscaled(double s);

    /**
     * Sets min, max, numSpacing, tickSpacing and precision where they are
     * still default, from the axis data limits.
     */
    abstract void calcRange();

    /** Draws the minor ticks. */
    abstract void drawMinorTicks(Graphics g);

    /**
     * Sets the axis parameters that are still default: from the leading axis
     * (as last worked out) through the formula when the axis follows one, else
     * from the data limits; then the origin, and the transformation for the new
     * range. The limits are left holding the axis range.
     */
    void calcParams() {
	JCAxis a = axis;
	JCAxis leader = (a.formula == null) ? null : a.formula.getOriginator();
	if (leader != null) {
	    // The formula rounds numSpacing with the precision, so it must not cut digits yet.
	    if (a.precision.isDefault)
		a.precision.value = JCAxis.MAX_PRECISION;
	    a.formula.calcRelatedParams();
	    if (a.precision.isDefault)
		a.precision.value = precisionOf(a.numSpacing.value);
	} else
	    calcRange();

	if (a.origin.isDefault) {
	    double o;
	    switch (a.originPlacement.value) {
	    case JCAxis.MIN:
		o = a.min.value;
		break;
	    case JCAxis.MAX:
		o = a.max.value;
		break;
	    case JCAxis.ZERO:
		o = 0;
		break;
	    default:
		// The origin falls at the bound nearest zero: range 5 to 20 gives 5, -20 to -5 gives -5,
		// and -5 to 20 gives 0.
		o = (a.min.value > 0) ? a.min.value : (a.max.value < 0 ? a.max.value : 0);
	    }
	    // Zero has no place on a logarithmic axis.
	    a.origin.value = (a.isLogarithmic && o <= 0) ? a.min.value : o;
	}

	if (a.dataLimits == null)
	    a.dataLimits = new MinMax();
	// The limits then hold the range chosen, not the data's.
	a.dataLimits.min = a.min.value;
	a.dataLimits.max = a.max.value;
	calcTransformation();
    }

    /** Works out base and scale from the axis' pixel extent and range. */
    void calcTransformation() {
	int len = axis.pixelLength();
	double span = scaled(axis.max.value) - scaled(axis.min.value);
	// A range of zero length gives scale 0: every value maps to base, and toData returns min.
	scale = (span == 0) ? 0 : len / span;
	// Vertical pixels grow downward, so the minimum sits at the bottom.
	if (axis.isVertical) {
	    base = -axis.pixelStart() + len;
	    scale = -scale;
	} else
	    base = axis.pixelStart();
	if (axis.isReversed) {
	    // Reversing moves base to the other end (scale * span is the pixel length) and flips the
	    // direction. Horizontally, start 50 and length 400 put min at 450 and max at 50.
	    base += scale * span;
	    scale = -scale;
	}
    }

    /** The pixel of a data value. */
    int toPixel(double value) {
	// floor(x + 0.5) rounds halves the same way on both sides of zero; a plain cast would truncate
	// negative pixels toward zero.
	return (int)Math.floor(base + (scaled(value) - scaled(axis.min.value)) * scale + 0.5);
    }

    /** The data value at a pixel. */
    double toData(int pixel) {
	if (scale == 0)
	    return axis.min.value;
	return unscaled(scaled(axis.min.value) + (pixel - base) / scale);
    }

    /** The length of the axis on its scale (in decades on a logarithmic axis). */
    double range() {
	return scaled(axis.max.value) - scaled(axis.min.value);
    }

    /**
     * Shifts min, max and origin by offset on the axis scale; they are kept
     * as set from then on.
     */
    void translate(double offset) {
	JCAxis a = axis;
	a.min.value = unscaled(scaled(a.min.value) + offset);
	a.max.value = unscaled(scaled(a.max.value) + offset);
	a.origin.value = unscaled(scaled(a.origin.value) + offset);
	// Clearing isDefault keeps calcParams from working the shifted values out again.
	a.min.isDefault = a.max.isDefault = a.origin.isDefault = false;
    }

    /**
     * Draws the major ticks, tickLength long, at the annotations, and the
     * minor ticks, half as long, on the annotation side of the axis line.
     */
    void drawTicks(Graphics g) {
	Object[] labels = axis.getAnnotations().toArray();
	for (int i = 0; i < labels.length; i++)
	    if (labels[i] != null)
		drawTick(g, ((JCValueLabel)labels[i]).value, axis.tickLength);
	drawMinorTicks(g);
    }

    /** Draws one tick at value, when it lies on the axis. */
    void drawTick(Graphics g, double value, int length) {
	if (!inRange(value))
	    return;
	int p = toPixel(value), line = axis.linePosition();
	int anchor = axis.getAnnotationAnchor();
	if (axis.isVertical)
	    g.drawLine(line, p, (anchor == JCChartComponent.EAST) ? line + length : line - length, p);
	else
	    g.drawLine(p, line, p, (anchor == JCChartComponent.NORTH) ? line - length : line + length);
    }

    /** Whether the value lies within the axis range, give or take a rounding error. */
    boolean inRange(double value) {
	double lo = Math.min(axis.min.value, axis.max.value), hi = Math.max(axis.min.value, axis.max.value);
	// The tolerance scales with the range; an empty range takes only its exact value.
	double eps = (hi - lo) * 1e-9;
	return value >= lo - eps && value <= hi + eps;
    }

    /**
     * The digits after the decimal point that show a spacing exactly, negative
     * for tens, hundreds...; at most JCAxis.MAX_PRECISION.
     */
    static int precisionOf(double spacing) {
	if (!(spacing > 0))
	    return 0;
	// This starts at the leading digit's place. For 0.25, log10 is -0.60, so p starts at 1; 2.5 is
	// not whole, but 25 is, giving 2. For 500 it gives -2. The 1e-9 keeps 1000 at -3.
	int p = -(int)Math.floor(Math.log10(spacing) + 1e-9);
	while (p < JCAxis.MAX_PRECISION) {
	    double scaled = spacing * JCChartUtil.pow10(p);
	    // A relative tolerance, so tiny spacings are not judged by an absolute error.
	    if (Math.abs(scaled - Math.rint(scaled)) < 1e-6 * scaled)
		break;
	    p++;
	}
	return p;
    }
}
