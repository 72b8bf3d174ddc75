package jclass.chart;

import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import jclass.util.JCVector;

/**
 * The annotations of an axis: makes its value labels for the annotation
 * method, works out on which side of the axis line they go and how much room
 * they and the title need, hides those that would overlap, places and draws
 * them.
 */
public class AnnotationHandler {

    /** The caller's value labels, shown with the VALUE_LABELS method. */
    JCVector valueLabels = new JCVector();
    /** The labels made for the other annotation methods. */
    JCVector madeLabels = new JCVector();
    /** The room the annotations and the title need. */
    Extents extents = new Extents();
    /** Where the axis is: JCAxis.MIN, MAX, ORIGIN or VALUE_ANCHORED. */
    int realPlacement;
    /**
     * The side of the axis line the annotations are on: JCChartComponent.EAST, WEST, NORTH or
     * SOUTH.
     */
    int anchor;

    private JCAxis axis;

    AnnotationHandler(JCAxis axis) {
	this.axis = axis;
    }

    /** Draws the annotations that are showing. */
    void draw(Graphics g) {
	JCValueLabel[] labels = labels();
	for (int i = 0; i < labels.length; i++)
	    labels[i].getChartText().draw(g);
    }

    /** The axis value of a date: the time since the time base, in time units. */
    double timeToData(Date date, long timeUnit) {
	// The time unit is in milliseconds, as Date.getTime is: a date 7,200,000 ms past the base with
	// unit 3,600,000 gives 2.0.
	return (date.getTime() - axis.getTimeBase().getTime()) / (double)timeUnit;
    }

    /** The date of an axis value: the time base plus value time units. */
    Date dataToTime(double value, long timeUnit) {
	// Rounded to whole milliseconds, so this undoes timeToData only up to that rounding.
	return new Date(axis.getTimeBase().getTime() + Math.round(value * timeUnit));
    }

    /**
     * Hides the annotations outside the axis range, and those that would
     * overlap one shown before them in order of value.
     */
    void checkAnnotations() {
	JCValueLabel[] labels = labels();
	// Sorting orders the fresh array from labels(), not the stored vector, so neighbours along the
	// axis are compared.
	Arrays.sort(labels, Comparator.comparingDouble(JCValueLabel::getValue));
	boolean any = false;
	int lastCenter = 0, lastSize = 0;
	for (int i = 0; i < labels.length; i++) {
	    ChartText t = labels[i].getChartText();
	    t.recalc();
	    // Labels overlap unless their centres are half their sizes plus a gap apart, doubled to
	    // stay in ints: sizes 40 and 30 with gap 5 need centres at least 40 pixels apart.
	    int center = axis.toPixel(labels[i].value);
	    int size = axis.isVertical ? t.getHeight() : t.getWidth();
	    // Set directly: showing or hiding a label is not a change that needs a new layout.
	    t.isShowing = axis.getAxisHandler().inRange(labels[i].value) &&
		(!any || 2 * Math.abs(center - lastCenter) >= lastSize + size + 2 * axis.gap);
	    // Only a shown label becomes the one the next is checked against; a hidden one leaves it
	    // as it was.
	    if (t.isShowing) {
		any = true;
		lastCenter = center;
		lastSize = size;
	    }
	}
    }

    /**
     * Works out realPlacement from the placement (AUTOMATIC puts the first X
     * or Y axis at MIN and the others at MAX), and the anchor: the annotations
     * go on the outer side of an axis at MIN or MAX of the other axis (swapped
     * when that axis is reversed), else west or south.
     */
    void calcAnchor() {
	JCAxis a = axis;
	realPlacement = a.placement.value;
	if (realPlacement == JCAxis.AUTOMATIC) {
	    JCAxis[] same = a.chartArea.isXAxis(a) ? a.chartArea.getXAxis() : a.chartArea.getYAxis();
	    // With AUTOMATIC, the first axis of its kind, or one when none are listed, goes at MIN.
	    realPlacement = (same == null || same.length == 0 || same[0] == a) ? JCAxis.MIN : JCAxis.MAX;
	}
	boolean far = realPlacement == JCAxis.MAX;
	// Only MIN and MAX flip on a reversed other axis; ORIGIN and VALUE_ANCHORED stay west or
	// south.
	if ((far || realPlacement == JCAxis.MIN) && a.otherAxis != null && a.otherAxis.isReversed)
	    far = !far;
	anchor = a.isVertical ? (far ? JCChartComponent.EAST : JCChartComponent.WEST)
			      : (far ? JCChartComponent.NORTH : JCChartComponent.SOUTH);
    }

    /**
     * Works out the extents: across the axis the ticks, the gap, the thickest
     * annotation and a title placed beside the axis; beyond each end the
     * overhang of the end annotations, plus a title placed above (NORTHEAST, NORTHWEST) or
     * below (SOUTHEAST, SOUTHWEST) a vertical axis.
     */
    void calcAnnotationExtents() {
	JCAxis a = axis;
	int thick = 0, minor = 0, major = 0;
	int start = a.isVertical ? a.getTop() : a.getLeft(), end = start + a.pixelLength();
	JCValueLabel[] labels = labels();
	for (int i = 0; i < labels.length; i++) {
	    ChartText t = labels[i].getChartText();
	    t.recalc();
	    // Out-of-range labels are hidden, so they take no room.
	    if (!a.getAxisHandler().inRange(labels[i].value))
		continue;
	    int along = a.isVertical ? t.getHeight() : t.getWidth();
	    // Labels are centred on their value pixel; from is the leading edge. With start 100, a 30
	    // pixel label centred at 105 starts at 90, overhanging by 10.
	    int from = a.toPixel(labels[i].value) - along / 2;
	    thick = Math.max(thick, a.isVertical ? t.getWidth() : t.getHeight());
	    minor = Math.max(minor, start - from);
	    major = Math.max(major, from + along - end);
	}
	int ortho = a.tickLength + a.gap + thick;

	JCAxisTitle title = a.title;
	if (title != null && title.isShowing) {
	    int p = title.placement.value;
	    if (a.isVertical && (p == JCChartComponent.NORTHEAST || p == JCChartComponent.NORTHWEST))
		minor += title.getHeight();
	    else if (a.isVertical && (p == JCChartComponent.SOUTHEAST || p == JCChartComponent.SOUTHWEST))
		major += title.getHeight();
	    else
		ortho += a.gap + (a.isVertical ? title.getWidth() : title.getHeight());
	}
	extents.ortho = ortho;
	extents.minor = minor;
	extents.major = major;
    }

    /**
     * Places each annotation beside the axis line, past the ticks and the gap,
     * centred on the pixel of its value.
     */
    void layout() {
	JCAxis a = axis;
	int line = a.linePosition(), off = a.tickLength + a.gap;
	JCValueLabel[] labels = labels();
	for (int i = 0; i < labels.length; i++) {
	    ChartText t = labels[i].getChartText();
	    t.recalc();
	    int center = a.toPixel(labels[i].value), w = t.getWidth(), h = t.getHeight();
	    if (a.isVertical)
		t.move((anchor == JCChartComponent.EAST) ? line + off : line - off - w, center - h / 2);
	    else
		t.move(center - w / 2, (anchor == JCChartComponent.NORTH) ? line - off - h : line + off);
	}
    }

    /**
     * Makes the value labels for the annotation method: VALUE, the values
     * from firstInc at numSpacing (on a logarithmic axis the powers of ten,
     * logIncrement apart); TIME_LABELS, the same values as dates; POINT_LABELS,
     * the point labels of the axis' data view at its X values; VALUE_LABELS
     * keeps the caller's labels. The label generator makes the labels where
     * one is set; the others are turned by the annotation rotation.
     */
    void makeAnnotations() {
	JCAxis a = axis;
	// The caller's labels are only attached and turned; madeLabels is left as it is.
	if (a.annotationMethod == JCAxis.VALUE_LABELS) {
	    JCValueLabel[] labels = labels();
	    for (int i = 0; i < labels.length; i++) {
		labels[i].setParent(a);
		rotate(labels[i]);
	    }
	    return;
	}

	JCVector made = new JCVector();
	if (a.annotationMethod == JCAxis.POINT_LABELS) {
	    ChartDataView view = dataView();
	    if (view != null && view.pointLabels != null) {
		double[] x = view.getX();
		for (int i = 0; i < view.pointLabels.size(); i++)
		    made.addElement(label((x != null && i < x.length) ? x[i] : i,
					  String.valueOf(view.pointLabels.elementAt(i))));
	    }
	} else if (a.isLogarithmic && a.annotationMethod == JCAxis.VALUE) {
	    // The small epsilon keeps an exact power such as 100 from rounding up to the next
	    // exponent; e is the first power of ten at or above min.
	    int e = (int)Math.ceil(Math.log10(a.min.value) - 1e-9);
	    // The factor on max lets a power equal to max through despite rounding.
	    for (; JCChartUtil.pow10(e) <= a.max.value * (1 + 1e-9); e += a.logIncrement)
		made.addElement(new JCValueLabel(a, e, a.precision.value));
	} else if (a.numSpacing.value > 0) {
	    double step = a.numSpacing.value, first = a.firstInc(step);
	    // The precision is at least enough to show the step: a step of 0.25 needs 2 digits.
	    int prec = Math.max(a.precision.value, AxisHandler.precisionOf(step));
	    SimpleDateFormat time = (a.annotationMethod == JCAxis.TIME_LABELS) ? timeFormat() : null;
	    // Each value is first + i * step, not a running sum, so error does not build up; the
	    // tolerance keeps a last value that lands on max.
	    for (int i = 0; first + i * step <= a.max.value + step * 1e-9; i++) {
		double value = JCChartUtil.precCorrect(prec, first + i * step);
		made.addElement((time == null) ? new JCValueLabel(a, value, a.precision.value) :
				label(value, time.format(dataToTime(value, a.timeUnit))));
	    }
	}
	// The vector is replaced whole, so a half-built list is never shown.
	madeLabels = made;
    }

    /** The labels shown for the annotation method: the caller's or the made ones. */
    JCVector annotations() {
	return (axis.annotationMethod == JCAxis.VALUE_LABELS) ? valueLabels : madeLabels;
    }

    /** The data view whose X axis is this axis (or the axis it follows), or null. */
    private ChartDataView dataView() {
	// An axis that follows a formula takes the points of its leader's view.
	JCAxis x = (axis.formula != null && axis.formula.getOriginator() != null) ?
	    axis.formula.getOriginator() : axis;
	for (int i = 0; i < axis.chartArea.chart.data.size(); i++) {
	    ChartDataView view = (ChartDataView)axis.chartArea.chart.data.elementAt(i);
	    if (view.xaxis == x)
		return view;
	}
	return null;
    }

    /**
     * The time format of the axis; while it is default, one chosen from the
     * time unit is set first.
     */
    private SimpleDateFormat timeFormat() {
	JCAxis a = axis;
	if (a.timeFormat.isDefault) {
	    long u = a.timeUnit;
	    // The chosen format is written but isDefault stays true, so a later time unit chooses
	    // again.
	    a.timeFormat.value = (u <= JCAxis.SECONDS) ? "HH:mm:ss" :
		(u <= JCAxis.MINUTES) ? "HH:mm" :
		(u <= JCAxis.HOURS) ? "MMM d HH:mm" :
		(u <= JCAxis.WEEKS) ? "MMM d" :
		(u <= JCAxis.MONTHS) ? "MMM yyyy" : "yyyy";
	}
	return new SimpleDateFormat(a.timeFormat.value);
    }

    /** A label with the given text (or from the label generator), on the axis and turned as it says. */
    private JCValueLabel label(double value, String text) {
	JCAxis a = axis;
	// With a label generator, the text passed in is not used.
	if (a.labelGenerator != null)
	    return new JCValueLabel(a, value, a.precision.value);
	JCValueLabel l = new JCValueLabel(value, text, false);
	l.setParent(a);
	rotate(l);
	return l;
    }

    /** Turns the label's text by the annotation rotation, without marking the chart changed. */
    private void rotate(JCValueLabel l) {
	ChartText t = l.getChartText();
	// updateParent is off around setRotation so turning the label does not mark the chart changed.
	t.updateParent = false;
	t.setRotation(axis.annotationRotation);
	t.updateParent = true;
    }

    /** The labels shown, without empty entries. */
    private JCValueLabel[] labels() {
	JCVector shown = annotations();
	Vector list = new Vector();
	// Null entries are skipped, so callers need no null checks.
	for (int i = 0; i < shown.size(); i++)
	    if (shown.elementAt(i) != null)
		list.addElement(shown.elementAt(i));
	JCValueLabel[] labels = new JCValueLabel[list.size()];
	list.copyInto(labels);
	return labels;
    }
}
