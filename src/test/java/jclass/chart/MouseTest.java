package jclass.chart;

import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/** Picking, editing and moving with the mouse, and chart labels placed at a point or shown on dwelling. */
public class MouseTest {

    /**
     * Size of the chart and of the offscreen image it is painted into.
     */
    static final int W = 400, H = 300;

    Frame frame;
    JCChartComponent chart;
    JCChartArea area;
    ChartDataView view;
    DataTest.Source src;

    @After
    public void close() {
	if (frame != null)
	    frame.dispose();
    }

    /** A chart of the type, with a header (so the chart area is not at the chart's corner), painted once. */
    void chart(int type) {
	// Row 0 holds the x values and row s+1 series s, so item (1, 1) of the source is point 1 of
	// series 0, which is 30.
	src = new DataTest.Source(Chartable.ARRAY, new double[] {1, 2, 3},
				  new double[] {10, 30, 20}, new double[] {25, 15, 35});
	chart = new JCChartComponent();
	chart.setHeaderText("Mouse");
	view = chart.getDataView(0);
	view.setDataSource(src);
	view.setChartType(type);
	frame = new Frame();
	// With no layout manager, the bounds set below stay as given.
	frame.setLayout(null);
	frame.add(chart);
	chart.setBounds(0, 0, W, H);
	// Makes the frame displayable without showing it.
	frame.addNotify();
	area = chart.getChartArea();
	// Pixel positions read by the tests are as of the last paint, so tests paint again after
	// changing the chart.
	paint();
    }

    void paint() {
	chart.paint(new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    JCDataIndex index(int point, int series) {
	return new JCDataIndex(point, view.getSeries(series), series);
    }

    /** The pixel of a point as drawn, relative to the chart. */
    Point at(int point, int series) {
	Point p = view.dataIndexToCoord(index(point, series));
	// The header puts the chart area below the chart's top, so this offset is not zero.
	p.translate(area.getX(), area.getY());
	return p;
    }

    /** Sends the chart area a mouse event at p (relative to the chart), as AWT does. */
    void mouse(int id, Point p) {
	// As AWT reports them, the button is named only on press and release, and the down mask is set
	// on press and drag but already cleared on release.
	boolean button = id == MOUSE_PRESSED || id == MOUSE_RELEASED;
	area.dispatchEvent(new MouseEvent(area, id, System.currentTimeMillis(),
	    (id == MOUSE_PRESSED || id == MOUSE_DRAGGED) ? BUTTON1_DOWN_MASK : 0,
	    p.x - area.getX(), p.y - area.getY(), 1, false, button ? BUTTON1 : NOBUTTON));
    }

    /** Presses at from, drags to to in three steps, and lets go there. */
    void drag(Point from, Point to) {
	mouse(MOUSE_PRESSED, from);
	// Integer steps end exactly at to: from (0, 0) to (30, 15) the drags land at (10, 5), (20,
	// 10), (30, 15).
	for (int i = 1; i <= 3; i++)
	    mouse(MOUSE_DRAGGED, new Point(from.x + (to.x - from.x) * i / 3, from.y + (to.y - from.y) * i / 3));
	assertTrue(area.inAction);
	mouse(MOUSE_RELEASED, to);
	assertFalse(area.inAction);
    }

    @Test
    public void pickFindsThePointUnderThePointerInEachType() {
	// bar, stacked bar, area, plot, pie
	for (int type : new int[] {9, 10, 8, 0, 11}) {
	    chart(type);
	    for (int[] i : new int[][] {{1, 0}, {2, 1}, {0, 1}}) {
		Point p = at(i[0], i[1]);
		// A pixel a little off the point's own must still pick that point in every type.
		assertEquals("type " + type, index(i[0], i[1]), chart.pick(new Point(p.x - 1, p.y + 2), view));
	    }
	    close();
	}
    }

    @Test
    public void draggingABarSetsItsValueInTheSource() {
	for (int type = 9; type <= 10; type++) {
	    for (int inverted = 0; inverted < 2; inverted++) {
		chart(type);
		chart.setDataViewIsInverted(inverted == 1);
		paint();
		// press inside the bar of point 1, series 0 (30), let go at the pixel of 40
		Point p = at(1, 0), from = new Point(p.x - 2, p.y + 2);
		// Moves a further 2 pixels into the bar: down when bars stand upright, left when the view
		// is inverted.
		if (inverted == 0)
		    from.y += 2;
		else
		    from.x -= 2;
		mouse(MOUSE_PRESSED, from);
		mouse(MOUSE_RELEASED, from);	// a click alone edits nothing
		assertEquals(30.0, src.getDataItem(1, 1));
		// x 2 is the x value of point 1.
		drag(from, view.dataCoordToCoord(2, 40));
		String what = "type " + type + " inverted " + inverted;
		// Half a data unit of slack for rounding the release to a pixel.
		assertEquals(what, 40, (Double) src.getDataItem(1, 1), 0.5);
		assertEquals(what, 40, view.getSeries(0).getY(1), 0.5);
		close();
	    }
	}
    }

    @Test
    public void draggingElsewhereMovesTheEditableAxes() {
	chart(0);
	JCAxis x = area.getXAxis()[0], y = area.getYAxis()[0];
	double xmin = x.getMin(), xmax = x.getMax(), ymin = y.getMin(), ymax = y.getMax();
	// data units per pixel, signed as the axis runs
	double ux = (xmax - xmin) / (x.toPixel(xmax) - x.toPixel(xmin));
	double uy = (ymax - ymin) / (y.toPixel(ymax) - y.toPixel(ymin));
	// x 1.5 lies between two points, so the press picks nothing and the drag moves the axes.
	Point from = view.dataCoordToCoord(1.5, 18);	// on no point
	drag(from, new Point(from.x + 30, from.y + 15));
	assertEquals(xmin - 30 * ux, x.getMin(), 1e-9);
	assertEquals(xmax - 30 * ux, x.getMax(), 1e-9);
	assertEquals(ymin - 15 * uy, y.getMin(), 1e-9);
	assertEquals(ymax - 15 * uy, y.getMax(), 1e-9);
	assertTrue(y.getMin() > ymin);	// dragged down, the data goes down with the pointer

	// only the editable axes move
	paint();
	// Paints first so the axis pixels match the range just moved to.
	x.setIsEditable(false);
	xmin = x.getMin();
	ymin = y.getMin();
	drag(from, new Point(from.x + 30, from.y + 15));
	assertEquals(xmin, x.getMin(), 0);
	assertNotEquals(ymin, y.getMin(), 1e-9);
    }

    @Test
    public void labelAttachedByDataIndexSitsOnItsPointAndFollowsTheData() {
	chart(9);
	JCChartLabel label = new JCChartLabel("Top", false);
	label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
	label.setDataIndex(index(1, 0));
	chart.add(label);
	paint();
	Point p = at(1, 0);
	// Checks that the label is placed in chart coordinates, not those of the chart area.
	assertTrue(area.getY() > 0);
	assertEquals(p.x, label.getX() + label.getWidth() / 2, 1);
	assertEquals(p.y, label.getY() + label.getHeight() / 2, 1);

	src.setDataItem(1, 1, 20.0);
	paint();
	Point q = at(1, 0);
	// The value drops from 30 to 20, so the point is drawn more than 10 pixels lower.
	assertTrue(q.y > p.y + 10);
	assertEquals(q.y, label.getY() + label.getHeight() / 2, 1);
    }

    @Test
    public void dwellLabelShowsAfterItsDelayAndHidesWhenThePointerLeaves() throws Exception {
	chart(9);
	JCChartLabel label = new JCChartLabel("Dwell", false);
	label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
	label.setDataIndex(index(1, 0));
	label.setDwellDelay(500);
	chart.add(label);
	// As a dwell label it stays hidden until the pointer rests on its point.
	label.setIsDwellLabel(true);
	assertFalse(label.isVisible());

	Point on = at(1, 0);
	on.y += 3;
	mouse(MOUSE_MOVED, on);
	assertFalse(label.isVisible());		// not before its delay
	waitVisible(label);
	mouse(MOUSE_MOVED, at(2, 1));		// onto another bar
	assertFalse(label.isVisible());
	mouse(MOUSE_MOVED, on);
	waitVisible(label);
	mouse(MOUSE_EXITED, new Point(0, 0));	// out of the chart area
	assertFalse(label.isVisible());
    }

    static void waitVisible(JCChartLabel label) throws InterruptedException {
	// Polls for up to 200 × 20 ms = 4 s, well past the 500 ms delay.
	for (int i = 0; i < 200 && !label.isVisible(); i++)
	    Thread.sleep(20);
	assertTrue(label.isVisible());
    }
}
