package jclass.chart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import javax.swing.Timer;

import jclass.util.JCVector;

/**
 *	A chart: its data views, drawn in its chart area against the area's
 *	axes, with a header at the top, a footer at the bottom and a legend at
 *	its anchor.  When anything in it changes, the chart lays out and
 *	recalculates its parts on the next paint, and tells its
 *	JCChartListeners (such as the JCChartLabels added to it).
 */
public class JCChart extends Container {

    /** the data views (ChartDataView), drawn in this order */
    JCVector		data = new JCVector();
    JCChartArea		chartArea;
    JCTitle		header;
    JCTitle		footer;
    JCLegend		legend;
    /** true when the parts must be laid out and recalculated before painting */
    boolean		changed = true;
    /** the JCChartListeners told of changes and painting */
    Vector		listeners = new Vector();
    /** the chart labels shown only while the pointer rests on their point */
    Vector		dwellLabels = new Vector();
    /** the dwell label whose point the pointer rests on (waiting or shown), or null */
    JCChartLabel	dwellLabel;
    /** shows dwellLabel when its dwell delay is over */
    Timer		dwellTimer;

    /**
     * Makes a chart with an empty data view, a chart area with one X and
     * one Y axis, a header and a footer (shown once they have text) and a
     * legend on the east side.
     */
    public JCChart() {
	super();
	chartArea = new JCChartArea();
	header = new JCTitle();
	footer = new JCTitle();
	// Both titles are flagged shown, but recalc gives them room only once they have text.
	header.isShowing = footer.isShowing = true;
	legend = new JCLegend();
	// Parts paint in the order they are added, so the legend is drawn over the others.
	add(chartArea);
	add(header);
	add(footer);
	add(legend);
	// This must come after the chart area is made, since setDataView reads its axes.
	addDataView(0);
    }

    /**
     * Adds a component to the chart.  A chart part is given this chart, and
     * a JCChartListener (a JCChartLabel) is told of the chart's changes,
     * and a dwell label waits hidden for the pointer.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
	if (comp instanceof ChartCanvas)
	    ((ChartCanvas) comp).chart = this;
	if (comp instanceof JCChartListener)
	    addChartListener((JCChartListener) comp);
	if (comp instanceof JCChartLabel && ((JCChartLabel) comp).isDwellLabel) {
	    addToDwellLabels((JCChartLabel) comp);
	    // The label is hidden before it joins the container, so it first shows only on dwell.
	    comp.hide();
	}
	super.addImpl(comp, constraints, index);
	setChanged(true);
    }

    /** Removes a component; a JCChartListener is no longer told of changes. */
    public void remove(int index) {
	Component comp = getComponent(index);
	if (comp instanceof JCChartListener)
	    removeChartListener((JCChartListener) comp);
	// For a component that is not a dwell label this does nothing.
	dwellLabels.removeElement(comp);
	super.remove(index);
	setChanged(true);
    }

    /** Adds a listener told of the chart's changes and painting. */
    public void addChartListener(JCChartListener l) {
	// A listener added twice is still told only once.
	if (!listeners.contains(l))
	    listeners.addElement(l);
    }

    /** Removes a listener added by addChartListener(). */
    public void removeChartListener(JCChartListener l) {
	listeners.removeElement(l);
    }

    /** Returns the chart area, which draws the data views and axes. */
    public JCChartArea getChartArea() {
	return chartArea;
    }

    /** Returns the header, drawn centred at the top. */
    public JCTitle getHeader() {
	return header;
    }

    /** Returns the footer, drawn centred at the bottom. */
    public JCTitle getFooter() {
	return footer;
    }

    /** Returns the legend. */
    public JCLegend getLegend() {
	return legend;
    }

    /** Returns the data view at index, or null if there is none. */
    public ChartDataView getDataView(int index) {
	if (index < 0 || index >= data.size())
	    return null;
	return (ChartDataView) data.elementAt(index);
    }

    /**
     * Puts a data view into the chart at index, before the view now there;
     * index == the number of views appends it.  The view is given this chart
     * and the chart area's first X and Y axes.
     */
    public void setDataView(int index, ChartDataView view) {
	view.chart = this;
	// The view always gets axis 0 of each kind, replacing any axes it had.
	view.xaxis = chartArea.getXAxis()[0];
	view.yaxis = chartArea.getYAxis()[0];
	data.insertElementAt(view, index);
	// The drawables are rebuilt from the list, so the drawing order follows the view order.
	reorderDataViews();
    }

    /** Adds a new empty data view at index (see setDataView) and returns it. */
    public ChartDataView addDataView(int index) {
	ChartDataView view = new ChartDataView(this);
	setDataView(index, view);
	return view;
    }

    /** Removes the data view at index. */
    public void removeDataView(int index) {
	chartArea.removeDrawable(getDataView(index));
	data.removeElementAt(index);
	setChanged(true);
    }

    /** Returns the first data view with the given name, or null. */
    public ChartDataView findDataView(String name) {
	for (int i = 0; i < data.size(); i++) {
	    ChartDataView view = getDataView(i);
	    // name must not be null, and views with no name never match.
	    if (name.equals(view.getName()))
		return view;
	}
	return null;
    }

    /** Makes the chart area draw the data views in their order in the chart. */
    void reorderDataViews() {
	// Any other drawable the area held is dropped as well.
	chartArea.drawables.removeAllElements();
	for (int i = 0; i < data.size(); i++)
	    chartArea.drawables.addElement(data.elementAt(i));
	setChanged(true);
    }

    /**
     * Sets the changed flag; a change makes the chart lay out and
     * recalculate its parts, and repaint.
     */
    public void setChanged(boolean value) {
	changed = value;
	// Clearing the flag does not repaint.
	if (value)
	    repaint();
    }

    /** Returns the changed flag. */
    public boolean getChanged() {
	return changed;
    }

    /** A new size lays the chart out again. */
    public void reshape(int x, int y, int width, int height) {
	// A move alone keeps the layout; only a new size marks the chart changed.
	if (width != getWidth() || height != getHeight())
	    changed = true;
	super.reshape(x, y, width, height);
    }

    /**
     * Lays out the parts: the header at the top and the footer at the
     * bottom, each centred, the legend at its anchor, and the chart area in
     * the rest.  Then the chart area lays out its axes and recalculates the
     * data views, and the listeners are told of the change.
     */
    public void recalc() {
	int left = 0, top = 0, right = getWidth(), bottom = getHeight();

	Dimension d = header.preferredSize();
	if (hasText(header)) {
	    // Centred: a 120-wide header in a 400-wide chart starts at x 140.
	    header.setBounds((right - d.width) / 2, top, d.width, d.height);
	    top += d.height;
	} else
	    header.setBounds(0, 0, 0, 0);

	d = footer.preferredSize();
	if (hasText(footer)) {
	    // The titles take their room before the legend, so a legend column fits between them.
	    bottom -= d.height;
	    footer.setBounds((right - d.width) / 2, bottom, d.width, d.height);
	} else
	    footer.setBounds(0, 0, 0, 0);

	d = legend.preferredSize();
	if (legend.isShowing && d.width > 0) {
	    // The anchor is a compass code: east 0x01 and west 0x02 take a
	    // column on that side, placed by north 0x10 / south 0x20 in it;
	    // north or south alone take a row, centred.
	    int anchor = legend.getAnchor();
	    int x, y;
	    if ((anchor & 0x0f) != 0) {
		// Only an exact EAST goes on the right; any other value in the low nibble takes the left
		// column.
		if ((anchor & 0x0f) == JCChartComponent.EAST) {
		    right -= d.width;
		    x = right;
		} else {
		    x = left;
		    left += d.width;
		}
		if ((anchor & 0xf0) == JCChartComponent.NORTH)
		    y = top;
		else if ((anchor & 0xf0) == JCChartComponent.SOUTH)
		    y = bottom - d.height;
		else
		    y = (top + bottom - d.height) / 2;
	    } else {
		x = (left + right - d.width) / 2;
		// South alone takes the bottom row. North, or an anchor of 0, takes the top row.
		if (anchor == JCChartComponent.SOUTH) {
		    bottom -= d.height;
		    y = bottom;
		} else {
		    y = top;
		    top += d.height;
		}
	    }
	    legend.setBounds(x, y, d.width, d.height);
	} else
	    legend.setBounds(0, 0, 0, 0);

	// The area is clamped to 0 when the titles and legend overrun the chart.
	chartArea.setBounds(left, top, Math.max(right - left, 0), Math.max(bottom - top, 0));
	// The chart area recalculates only after its final bounds are set, so its axes fit that size.
	chartArea.recalc();

	JCChartEvent e = new JCChartEvent(this);
	for (int i = 0; i < listeners.size(); i++)
	    ((JCChartListener) listeners.elementAt(i)).changeChart(e);
    }

    /** A title takes room only while it is shown and has text. */
    private static boolean hasText(JCTitle title) {
	String text = title.getText();
	return title.isShowing && text != null && text.length() > 0;
    }

    /**
     * Paints the chart: lays it out first if it changed, fills the
     * background, then paints each part in the order they were added (later
     * ones on top), and tells the listeners.
     */
    public void paint(Graphics g) {
	// A recalculation can change the chart again (a view turning its
	// axes); it is laid out once more for that, and no more.
	for (int pass = 0; changed && pass < 2; pass++) {
	    // The flag is cleared before recalc, so a change made during it sets the flag again and
	    // forces the second pass.
	    changed = false;
	    recalc();
	}
	// A change made during the second pass is dropped rather than looping on.
	changed = false;
	if (getBackground() != null) {
	    g.setColor(getBackground());
	    g.fillRect(0, 0, getWidth(), getHeight());
	}
	Component[] parts = getComponents();
	for (int i = 0; i < parts.length; i++) {
	    Component c = parts[i];
	    // Parts with zero bounds, such as titles without text, are not painted.
	    if (!c.isVisible() || c.getWidth() <= 0 || c.getHeight() <= 0)
		continue;
	    // Each part paints in its own coordinates, clipped to its bounds.
	    Graphics cg = g.create(c.getX(), c.getY(), c.getWidth(), c.getHeight());
	    c.paint(cg);
	    cg.dispose();
	}
	// Listeners paint after the parts, so what they draw lies on top.
	for (int i = 0; i < listeners.size(); i++)
	    ((JCChartListener) listeners.elementAt(i)).paintChart(this);
    }

    /**
     * Finds the point of a data view nearest p (relative to the chart),
     * through the view's draw object; null if there is none.
     */
    public JCDataIndex pick(Point p, ChartDataView view) {
	if (view == null || view.drawObj == null)
	    return null;
	// The draw objects pick relative to the chart area, and may move the
	// point they are given.  0 makes an area chart take the nearest point by
	// distance (1 by x alone, 2 by y alone); the other types take no setting.
	return view.drawObj.pick(new Point(p.x - chartArea.getX(), p.y - chartArea.getY()), 0);
    }

    /** Adds a chart label to those shown while the pointer rests on their point. */
    void addToDwellLabels(JCChartLabel label) {
	if (!dwellLabels.contains(label))
	    dwellLabels.addElement(label);
    }

    /** Removes a chart label added by addToDwellLabels(). */
    void removeFromDwellLabels(JCChartLabel label) {
	dwellLabels.removeElement(label);
    }

    /**
     * The pointer is at p (relative to the chart), or has left the chart area
     * (null): a dwell label whose point it rests on is shown after its dwell
     * delay, and the one whose point it left is hidden.
     */
    void dwell(Point p) {
	JCChartLabel found = null;
	// The first label that matches wins, in the order the labels were added.
	for (int i = 0; p != null && found == null && i < dwellLabels.size(); i++) {
	    JCChartLabel label = (JCChartLabel) dwellLabels.elementAt(i);
	    if (label.shouldPopupHere(p.x, p.y))
		found = label;
	}
	// Resting on the same label neither restarts its delay nor hides it.
	if (found == dwellLabel)
	    return;
	// A pending timer is stopped so that an earlier label cannot pop up late.
	if (dwellTimer != null)
	    dwellTimer.stop();
	if (dwellLabel != null)
	    dwellLabel.hide();
	dwellLabel = found;
	if (found != null) {
	    JCChartLabel label = found;
	    dwellTimer = new Timer(label.getDwellDelay(), e -> label.show());
	    // The timer fires once; the label stays shown until the pointer leaves its point.
	    dwellTimer.setRepeats(false);
	    dwellTimer.start();
	}
    }
}
