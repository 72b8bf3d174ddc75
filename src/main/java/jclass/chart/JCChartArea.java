package jclass.chart;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 *	The part of a chart that draws the data views against the axes: it
 *	lays out the axes around the plot area, then paints the plot area,
 *	the grids, the data views, and the axes with their annotations and
 *	titles.  Depth, elevation and rotation give the chart a 3D look.
 *	Positions inside it are relative to its drawing area (the area inside
 *	its border), in which the axes work.
 *	<p>
 *	With the mouse: pressing on a data point and dragging sets its value
 *	where the pointer is let go; dragging anywhere else moves the editable
 *	axes with the pointer; a dwell label shows while the pointer rests on its
 *	point.
 */
public class JCChartArea extends ChartCanvas implements Changeable {

    /** horizontal offset of the back of the 3D chart from its front, in pixels */
    int deltaX = 0;
    /** vertical offset of the back of the 3D chart from its front, in pixels */
    int deltaY = 0;
    /** when true, grids are not drawn while the user is moving the chart */
    boolean fastAction = false;
    /** true while the user is moving or editing the chart with the mouse */
    boolean inAction = false;
    /** true when the chart is drawn in 3D (deltaX or deltaY is not 0) */
    boolean draw3D = false;
    /** the rectangle the data is plotted in, inside the axes */
    Rectangle plotRect = new Rectangle();
    /** the whole drawing area, as the axes are laid out in it */
    Rectangle total = new Rectangle();
    /** the X axes; the first is made with the chart area */
    JCAxis[] xaxes;
    /** the Y axes; the first is made with the chart area */
    JCAxis[] yaxes;
    /** the plot area: its region is plotRect, filled with its background when it has one */
    ChartRegion plotArea;
    /** what is drawn in the plot area: the chart's data views */
    Vector drawables = new Vector();
    /**
     * When true, a box is drawn along the inside edges of plotRect.
     */
    boolean axisBoundingBox = false;
    /**
     * In pixels; 0 gives a flat chart whatever the angles.
     */
    int depth = 0;
    /**
     * In degrees; recalc turns it, with depth and rotation, into deltaY.
     */
    int elevation = 0;
    /**
     * In degrees; recalc turns it, with depth, into deltaX and deltaY.
     */
    int rotation = 0;
    /** the point being edited by the drag under way, or null */
    JCDataIndex editIndex;
    /** where the pointer was last seen since the button was pressed, or null */
    Point dragPoint;

    /** Makes a chart area with one horizontal X axis and one vertical Y axis. */
    public JCChartArea() {
	super();
	xaxes = new JCAxis[] { new JCAxis(this, false, JCAxis.VALUE) };
	yaxes = new JCAxis[] { new JCAxis(this, true, JCAxis.VALUE) };
	plotArea = new ChartRegion(this);
	// Without this, processMouseEvent and processMouseMotionEvent get no mouse events unless a
	// listener is registered.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * A press on a data point starts editing it; the release after a drag
     * gives it the value at the pointer, along its view's Y axis (the value
     * axis, horizontal in an inverted view).  The pointer leaving hides the
     * dwell label.
     */
    protected void processMouseEvent(MouseEvent e) {
	switch (e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	    // Set on every press, so a drag that starts anywhere moves the axes unless the press hit a
	    // point.
	    dragPoint = e.getPoint();
	    editIndex = pickOn(e.getPoint());
	    if (editIndex != null)
		editIndex.dataView.drawObj.startEdit(editIndex);
	    break;
	case MouseEvent.MOUSE_RELEASED:
	    // inAction is set only by a drag, so a press and release without moving leaves the point's
	    // value alone.
	    if (editIndex != null && inAction) {
		ChartDataView view = editIndex.dataView;
		int pixel = view.drawObj.endEdit(editIndex, e.getX(), e.getY());
		// -1 means the edit gives no value, and the series is left unchanged.
		if (pixel != -1)
		    editIndex.series.editPoint(editIndex.point, view.yaxis.toData(pixel));
	    }
	    editIndex = null;
	    dragPoint = null;
	    // Repaints only after a drag, so grids left out during a fast action come back.
	    if (inAction) {
		inAction = false;
		repaint();
	    }
	    break;
	case MouseEvent.MOUSE_EXITED:
	    if (chart != null)
		chart.dwell(null);
	    break;
	}
	// Passes the event on, so registered mouse listeners still get it.
	super.processMouseEvent(e);
    }

    /**
     * A drag shows the edited point at the pointer, or moves the axes by the
     * distance dragged; a move without a button tells the chart's dwell
     * labels where the pointer is.
     */
    protected void processMouseMotionEvent(MouseEvent e) {
	// A move without a button sends the pointer to the dwell labels offset by this area's position
	// in its parent, in the chart's coordinates.
	if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragPoint != null) {
	    inAction = true;
	    if (editIndex != null)
		editIndex.dataView.drawObj.showEdit(editIndex, e.getX(), e.getY());
	    else
		translate(e.getX() - dragPoint.x, e.getY() - dragPoint.y);
	    // Kept for each drag event, so translate gets the distance since the last event, not since
	    // the press.
	    dragPoint = e.getPoint();
	} else if (e.getID() == MouseEvent.MOUSE_MOVED && chart != null)
	    chart.dwell(new Point(e.getX() + getX(), e.getY() + getY()));
	super.processMouseMotionEvent(e);
    }

    /** The data point under p (relative to the chart area) in the top-most view, or null. */
    private JCDataIndex pickOn(Point p) {
	// Views are searched from last to first, so the view drawn last, on top, wins. With no chart
	// the loop never runs.
	for (int i = (chart == null) ? -1 : chart.data.size() - 1; i >= 0; i--) {
	    JCDataIndex index = chart.pick(new Point(p.x + getX(), p.y + getY()), chart.getDataView(i));
	    // Only a hit inside a point counts, not one merely near it.
	    if (index != null && index.distance == 0)
		return index;
	}
	return null;
    }

    /**
     * Moves each editable axis by a drag of (dx, dy) pixels, along its own
     * direction, so that the data follows the pointer.
     */
    private void translate(int dx, int dy) {
	JCAxis[] axes = getAxes();
	for (int i = 0; i < axes.length; i++) {
	    JCAxis a = axes[i];
	    // the pixels between the ends, signed as the axis runs on the screen
	    int length = a.toPixel(a.max.value) - a.toPixel(a.min.value);
	    // An axis of zero pixel length is skipped, which also avoids dividing by 0. Example: range
	    // 100 over 200 pixels, drag 20 right: translate(-20 * 100 / 200) = -10, so the data moves
	    // with the pointer. On a vertical axis length is usually negative and the sign turns over.
	    if (a.getIsEditable() && length != 0)
		a.translate(-(a.isVertical ? dy : dx) * a.range() / length);
	}
	// Marks the chart changed even when no axis moved.
	setChanged(true);
    }

    /** Returns the plot area, the region inside the axes. */
    public ChartRegion getPlotArea() {
	return plotArea;
    }

    /** Returns the X axes. */
    public JCAxis[] getXAxis() {
	return xaxes;
    }

    /** Sets the X axes, each with this chart area as its parent. */
    public void setXAxis(JCAxis[] axes) {
	xaxes = adopt(axes);
    }

    /** Returns the Y axes. */
    public JCAxis[] getYAxis() {
	return yaxes;
    }

    /** Sets the Y axes, each with this chart area as its parent. */
    public void setYAxis(JCAxis[] axes) {
	yaxes = adopt(axes);
    }

    /** Gives each axis this chart area as its parent and marks the chart changed. */
    private JCAxis[] adopt(JCAxis[] axes) {
	// The given array is kept itself, not copied.
	for (int i = 0; i < axes.length; i++)
	    axes[i].setParent(this);
	setChanged(true);
	return axes;
    }

    /** Returns true if the axis is one of this chart area's X axes. */
    public boolean isXAxis(JCAxis axis) {
	for (int i = 0; i < xaxes.length; i++)
	    if (xaxes[i] == axis)
		return true;
	return false;
    }

    /** The X axes, then the Y axes. */
    private JCAxis[] getAxes() {
	// The X axes come first; every layout loop in recalc handles them in this order.
	JCAxis[] axes = new JCAxis[xaxes.length + yaxes.length];
	System.arraycopy(xaxes, 0, axes, 0, xaxes.length);
	System.arraycopy(yaxes, 0, axes, xaxes.length, yaxes.length);
	return axes;
    }

    /** Returns the area inside the border, relative to the chart area. */
    public Rectangle getDrawingArea() {
	// Example: highlight 2, shadow 2, a 100 by 80 area gives (4, 4, 92, 72).
	int b = getHighlightThickness() + getShadowThickness();
	return new Rectangle(b, b, getWidth() - 2 * b, getHeight() - 2 * b);
    }

    /** Stops drawing something in the plot area. */
    public void removeDrawable(Drawable d) {
	// Removes the first match only; an absent one changes nothing, but the chart is still marked
	// changed.
	drawables.removeElement(d);
	setChanged(true);
    }

    /** Returns true if a box is drawn around the plot area. */
    public boolean getAxisBoundingBox() {
	return axisBoundingBox;
    }

    /** Sets whether a box is drawn around the plot area. */
    public void setAxisBoundingBox(boolean value) {
	axisBoundingBox = value;
	setChanged(true);
    }

    /** Returns true if grids are left out while the user moves the chart. */
    public boolean getFastAction() {
	return fastAction;
    }

    /** Sets whether grids are left out while the user moves the chart. */
    public void setFastAction(boolean value) {
	fastAction = value;
	setChanged(true);
    }

    /** Returns the depth of the 3D chart, in pixels (0: a flat chart). */
    public int getDepth() {
	return depth;
    }

    /** Sets the depth of the 3D chart, in pixels (0: a flat chart). */
    public void setDepth(int value) {
	depth = value;
	setChanged(true);
    }

    /** Returns the angle in degrees from which the 3D chart is seen from above. */
    public int getElevation() {
	return elevation;
    }

    /** Sets the angle in degrees from which the 3D chart is seen from above. */
    public void setElevation(int value) {
	elevation = value;
	setChanged(true);
    }

    /** Returns the angle in degrees from which the 3D chart is seen from the side. */
    public int getRotation() {
	return rotation;
    }

    /** Sets the angle in degrees from which the 3D chart is seen from the side. */
    public void setRotation(int value) {
	rotation = value;
	setChanged(true);
    }

    /**
     * Lays out the chart area: the 3D offsets, the axes' data limits from
     * the views that use them, the axes and their annotations around the
     * plot area, then the data views.
     */
    public void recalc() {
	// total and plotRect start at (0, 0) because paintComponent draws through a Graphics moved to
	// the drawing area.
	Rectangle r = getDrawingArea();
	total = new Rectangle(0, 0, r.width, r.height);
	plotRect = new Rectangle(total);

	// The depth seen turned by the rotation, then tilted by the elevation.
	double rot = Math.toRadians(rotation), elev = Math.toRadians(elevation);
	// Example: depth 20, rotation 30, elevation 30: deltaX = 10, deltaY = -round(20 * 0.866 * 0.5)
	// = -9, so the back is up and to the right.
	deltaX = (int) Math.round(depth * Math.sin(rot));
	deltaY = (int) -Math.round(depth * Math.cos(rot) * Math.sin(elev));
	// Only bar charts draw the depth (their tops and sides); the others stay flat.
	draw3D = (deltaX != 0 || deltaY != 0) && hasChartType(9, 10);
	// Charts not drawn in 3D take no offset at all.
	if (!draw3D)
	    deltaX = deltaY = 0;

	JCAxis[] axes = getAxes();
	int i;
	for (i = 0; i < axes.length; i++) {
	    // Cleared on every recalc, so limits and steps from removed views or older data do not
	    // stay.
	    axes[i].clearLimits();
	    axes[i].step = 0;
	}
	for (i = 0; chart != null && i < chart.data.size(); i++) {
	    ChartDataView view = (ChartDataView) chart.data.elementAt(i);
	    // A view without both axes gives no limits.
	    if (view.xaxis == null || view.yaxis == null)
		continue;
	    MinMax x = new MinMax(), y = new MinMax();
	    // the X step: the smallest distance between successive X values of the views
	    double step = view.getDataBounds(x, y);
	    // A step of 0 means none yet. Views sharing an X axis leave it the smallest positive step
	    // among them.
	    if (step > 0 && (view.xaxis.step == 0 || step < view.xaxis.step))
		view.xaxis.step = step;
	    view.xaxis.setLimits(x);
	    view.yaxis.setLimits(y);
	}
	// Axes that no view gave a step get 1.
	for (i = 0; i < axes.length; i++)
	    if (axes[i].step == 0)
		axes[i].step = 1;

	// Ranges and annotations first, then where each axis goes and how
	// much room its annotations take from the plot area; only then are
	// the axes' pixel positions known, for placing one axis on another
	// and for placing the annotations.
	for (i = 0; i < axes.length; i++)
	    axes[i].calcAxisParams(true);
	for (i = 0; i < axes.length; i++)
	    axes[i].makeAnnotations();
	for (i = 0; i < axes.length; i++)
	    axes[i].calcAnchors();
	for (i = 0; i < axes.length; i++)
	    axes[i].calcAnnotationExtents();
	// Needs the extents from the loop above and must come before adjustPlotRect.
	reserveOverhang(axes);
	for (i = 0; i < axes.length; i++)
	    axes[i].adjustPlotRect();
	// An axis placed on another is moved there (and so given its
	// placement axis) before the plot area is shrunk to keep its
	// annotations in; then all are laid out again in the smaller area.
	for (int pass = 0; pass < 2; pass++) {
	    for (i = 0; i < axes.length; i++)
		axes[i].layoutAxis(true);
	    for (i = 0; i < axes.length; i++)
		axes[i].layoutOrigin();
	    // Only the first pass shrinks the plot area, so the second lays out in it without
	    // shrinking it twice.
	    for (i = 0; pass == 0 && i < axes.length; i++)
		axes[i].adjustForOrthoExtent();
	}
	for (i = 0; i < axes.length; i++)
	    axes[i].layoutAnnotations();
	for (i = 0; i < axes.length; i++) {
	    axes[i].checkAnnotations();
	    axes[i].recalc();
	}
	// Done only now, when plotRect is final.
	plotArea.reshape(plotRect.x, plotRect.y, plotRect.width, plotRect.height);

	for (i = 0; i < drawables.size(); i++)
	    ((Drawable) drawables.elementAt(i)).recalc();

	// The layout now matches the settings, and the next paint must show it.
	changed = false;
	needsRepaint = true;
    }

    /**
     * Shrinks the plot area so that what the axes need beyond their ends
     * (the end annotations, a title above or below a vertical axis) fits in
     * the drawing area, counting the room that the axes placed along that
     * side (at MIN or MAX) will take anyway.  Sides are top, bottom, left,
     * right.
     */
    private void reserveOverhang(JCAxis[] axes) {
	// A vertical axis needs e.minor above (side 0) and e.major below (side 1). A horizontal one
	// needs e.minor at the left (2) and e.major at the right (3).
	int[] need = new int[4], room = new int[4];
	for (int i = 0; i < axes.length; i++) {
	    JCAxis a = axes[i];
	    if (!a.getIsShowing())
		continue;
	    Extents e = a.getExtents();
	    int side = a.isVertical ? 0 : 2;
	    need[side] = Math.max(need[side], e.minor);
	    need[side + 1] = Math.max(need[side + 1], e.major);
	    int place = a.getAdjustedRealPlacement();
	    if (place == JCAxis.MIN || place == JCAxis.MAX) {
		int anchor = a.getAnnotationAnchor();
		// Any anchor other than NORTH, SOUTH or WEST counts as the right side.
		side = (anchor == JCChartComponent.NORTH) ? 0 : (anchor == JCChartComponent.SOUTH) ? 1
		     : (anchor == JCChartComponent.WEST) ? 2 : 3;
		// Room from several axes on the same side adds up.
		room[side] += Math.max(e.ortho, a.isVertical ? a.getWidth() : a.getHeight());
	    }
	}
	// Example: need 15 at the top, room 10: the plot area loses 5 there. Where the room is enough
	// it loses nothing and never grows.
	int top = Math.max(need[0] - room[0], 0), left = Math.max(need[2] - room[2], 0);
	plotRect.y += top;
	plotRect.height -= top + Math.max(need[1] - room[1], 0);
	plotRect.x += left;
	plotRect.width -= left + Math.max(need[3] - room[3], 0);
    }

    /** Whether a data view of the chart has one of the two chart types. */
    private boolean hasChartType(int type1, int type2) {
	for (int i = 0; chart != null && i < chart.data.size(); i++) {
	    int type = ((ChartDataView) chart.data.elementAt(i)).getChartType();
	    if (type == type1 || type == type2)
		return true;
	}
	return false;
    }

    /**
     * Whether the axis is drawn: polar, radar, area radar and pie charts
     * (types 2, 3, 4 and 11) draw their own scales instead of x and y axes.
     */
    private boolean hasAxes(JCAxis axis) {
	int type = axis.chartType;
	return type != 2 && type != 3 && type != 4 && type != 11;
    }

    /**
     * Paints the chart area: background and border, then in the drawing
     * area the plot area, the 3D axis troughs, the grids (not during a fast
     * action), the data views, the axes with their annotations and titles,
     * and the box around the plot area.
     */
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	Rectangle r = getDrawingArea();
	// dg is moved to the drawing area, where plotRect and the axes work, and is clipped to it.
	Graphics dg = g.create(r.x, r.y, r.width, r.height);
	JCAxis[] axes = getAxes();
	int i;

	// Each step paints over the ones before, so the data views lie above the grids and the axes
	// above the data.
	plotArea.draw(dg);
	for (i = 0; i < axes.length; i++)
	    if (hasAxes(axes[i]))
		axes[i].preDraw(dg);
	// Grids are left out only while both fastAction and inAction hold.
	if (!fastAction || !inAction)
	    for (i = 0; i < axes.length; i++)
		if (hasAxes(axes[i]))
		    axes[i].drawGrid(dg);
	for (i = 0; i < drawables.size(); i++)
	    ((Drawable) drawables.elementAt(i)).draw(dg);
	for (i = 0; i < axes.length; i++) {
	    if (!hasAxes(axes[i]))
		continue;
	    axes[i].draw(dg);
	    axes[i].drawAnnotationsAndTitle(dg);
	}
	if (axisBoundingBox) {
	    dg.setColor(getForeground());
	    // The width and height less 1 keep the right and bottom lines inside plotRect.
	    dg.drawRect(plotRect.x, plotRect.y, plotRect.width - 1, plotRect.height - 1);
	}
	dg.dispose();
    }

    /** Draws (or, drawn again, erases) a line in XOR mode, as editing does. */
    void drawRubberLine(Point from, Point to) {
	Graphics g = rubberGraphics(from, to);
	if (g == null)
	    return;
	// In XOR mode a second drawing with the same points restores the pixels. This is how a caller
	// erases.
	g.drawLine(from.x, from.y, to.x, to.y);
	g.dispose();
    }

    /** Draws (or, drawn again, erases) the rectangle between two corners in XOR mode. */
    void drawRubberBand(Point corner1, Point corner2) {
	Graphics g = rubberGraphics(corner1, corner2);
	if (g == null)
	    return;
	// Grows from corner1 to take in corner2, so either pair of opposite corners gives the same
	// band.
	Rectangle band = new Rectangle(corner1);
	band.add(corner2);
	g.drawRect(band.x, band.y, band.width, band.height);
	g.dispose();
    }

    /** Graphics that draw in XOR mode on the chart area, or null if it cannot be drawn on. */
    private Graphics rubberGraphics(Point p1, Point p2) {
	if (p1 == null || p2 == null)
	    return null;
	// null when the chart area cannot be drawn on; callers then draw nothing.
	Graphics g = getGraphics();
	if (g != null) {
	    g.setColor(getForeground());
	    g.setXORMode(getBackground());
	}
	return g;
    }
}
