package jclass.chart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 *	Base of the chart parts that are components of the chart (the chart
 *	area, titles, legend and chart labels): a lightweight container that
 *	keeps whether it is shown, whether it must be recalculated, its
 *	preferred size, and the chart it belongs to, and paints its background
 *	and border.
 */
public class ChartCanvas extends Container {

    /** true when this part is drawn (not the same as Component.isShowing()) */
    boolean isShowing = true;
    /** true when this part must be recalculated before it is painted */
    boolean changed = true;
    /** set when a recalculation leaves something new to paint */
    boolean needsRepaint = true;
    /** the width given to this part, unless isDefault (then the preferred width) */
    DerivedInt cc_width = new DerivedInt(0, true);
    /** the height given to this part, unless isDefault (then the preferred height) */
    DerivedInt cc_height = new DerivedInt(0, true);
    /** the preferred size, as last calculated */
    Dimension ps = new Dimension(0, 0);
    /** width of the highlight drawn around the border */
    int highlightThickness = 0;
    /** width of the bevelled border */
    int shadowThickness = 0;
    /** the chart this part belongs to */
    JCChart chart = null;

    public ChartCanvas() {
	super();
    }

    /** Returns the changed flag. */
    public boolean getChanged() {
	return changed;
    }

    /** Returns the changed flag, as getChanged() gives it. */
    public boolean isChanged() {
	return getChanged();
    }

    /**
     * Sets the changed flag.  A change is passed on to the chart, which
     * lays out and repaints its parts.
     */
    public void setChanged(boolean value) {
	changed = value;
	// Only setting the flag reaches the chart; clearing it leaves the chart's flag as it is.
	if (value && chart != null)
	    chart.setChanged(true);
    }

    /** Whether this part is drawn. */
    public boolean getIsShowing() {
	return isShowing;
    }

    /** Shows or hides this part. */
    public void setIsShowing(boolean value) {
	// Setting the same value again causes no relayout.
	if (isShowing == value)
	    return;
	isShowing = value;
	setChanged(true);
    }

    /** Width of the highlight around the border, in pixels. */
    public int getHighlightThickness() {
	return highlightThickness;
    }

    /** Width of the bevelled border, in pixels. */
    public int getShadowThickness() {
	return shadowThickness;
    }

    /**
     * Non-null once the canvas is displayable (it has a native screen
     * resource through its window), null before: text can only be measured
     * after that.
     */
    public Object getPeer() {
	// The canvas itself stands for the peer, so callers only test it against null.
	return isDisplayable() ? this : null;
    }

    /**
     * The preferred size as last calculated (ps), with the width and height
     * given to this part where they are not default.  Subclasses recalculate
     * ps first; this does not call back into them.
     */
    public Dimension preferredSize() {
	// The given size is written into ps, and stays there until a subclass recalculates ps.
	if (!cc_width.isDefault)
	    ps.width = cc_width.value;
	if (!cc_height.isDefault)
	    ps.height = cc_height.value;
	// A copy, so a caller changing it cannot alter ps.
	return new Dimension(ps);
    }

    /**
     * Paints this part when it is shown: its background and border, then
     * anything it contains.
     */
    public void paint(Graphics g) {
	if (isShowing)
	    paintComponent(g);
	// The repaint flag is cleared and children are painted even when this part is hidden.
	needsRepaint = false;
	super.paint(g);
    }

    /**
     * Fills the background, then draws the bevelled border (shadowThickness
     * wide) inside the highlight.
     */
    public void paintComponent(Graphics g) {
	int w = getWidth(), h = getHeight();
	Color bg = getBackground();
	if (bg != null) {
	    g.setColor(bg);
	    g.fillRect(0, 0, w, h);
	}
	int hl = highlightThickness;
	for (int i = 0; i < shadowThickness; i++)
	    g.draw3DRect(hl + i, hl + i, w - 2 * (hl + i) - 1, h - 2 * (hl + i) - 1, false);
    }
}
