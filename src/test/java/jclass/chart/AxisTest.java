package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

public class AxisTest {

    /**
     * The first number row gives X values 1 to 6; the two series range from 19 to 44.
     */
    static final String DATA = "ARRAY\nPOINTLABELS Jan Feb Mar Apr May Jun\n1 2 3 4 5 6\n"
	+ "42 38 33 30 25 19\n20 24 29 35 40 44\n";

    Frame frame;
    JCChartComponent chart;
    JCAxis x, y;

    @After
    public void close() {
	if (frame != null)
	    frame.dispose();
    }

    /** A chart of the data in a window made displayable (so text is measured), 500 x 400. */
    void chart(String data) throws IOException {
	// The data goes through a file because setDataView1 takes a path.
	File f = File.createTempFile("axis", ".dat");
	f.deleteOnExit();
	Files.write(f.toPath(), data.getBytes());
	chart = new JCChartComponent();
	chart.setDataView1(f.getPath());
	frame = new Frame();
	frame.add(chart);
	frame.pack();
	frame.setSize(500, 400);
	frame.validate();
	x = chart.getChartArea().getXAxis()[0];
	y = chart.getChartArea().getYAxis()[0];
    }

    /** Lays the chart out and paints it into an image, as the window would. */
    BufferedImage paint() {
	BufferedImage img = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
	chart.paint(img.getGraphics());
	return img;
    }

    /** The annotations of the axis' annotation method. */
    static JCValueLabel[] shown(JCAxis a) {
	return (JCValueLabel[]) a.getAnnotations().toArray(new JCValueLabel[0]);
    }

    /** The texts of the annotations shown. */
    static String texts(JCAxis a) {
	StringBuilder s = new StringBuilder();
	// Hidden labels are left out, so texts() shows what the overlap rule kept.
	for (JCValueLabel l : shown(a))
	    if (l.getChartText().getIsShowing())
		s.append(s.length() == 0 ? "" : ",").append(l.getText());
	return s.toString();
    }

    /** The pixel along the axis at the middle of the annotation. */
    static int center(JCAxis a, int i) {
	ChartText t = shown(a)[i].getChartText();
	// Vertical axes measure along top and height, horizontal ones along left and width.
	return a.getIsVertical() ? t.getTop() + t.getHeight() / 2 : t.getLeft() + t.getWidth() / 2;
    }

    @Test
    public void valueAnnotationsOverTheDataRange() throws IOException {
	chart(DATA);
	paint();
	assertEquals("1,2,3,4,5,6", texts(x));
	// The data range 19..44 is rounded out to whole steps of 5, giving 15..45; ticks fall at half
	// the annotation step.
	assertEquals("15,20,25,30,35,40,45", texts(y));
	assertEquals(5, y.getNumSpacing(), 0);
	assertEquals(2.5, y.getTickSpacing(), 0);
	assertEquals(0, y.getPrecision());
	assertEquals(15, y.getOrigin(), 0);
	// X runs left to right over its box, Y bottom to top
	assertEquals(x.getLeft(), x.toPixel(1));
	assertEquals(x.getLeft() + x.getWidth(), x.toPixel(6));
	assertEquals(y.getTop() + y.getHeight(), y.toPixel(15));
	assertEquals(y.getTop(), y.toPixel(45));
	// toData inverts toPixel only to within one pixel's worth of value.
	assertEquals(30, y.toData(y.toPixel(30)), 0.1);
	// labels centred on their values, below the X axis line and left of the Y axis line
	assertEquals(x.toPixel(3), center(x, 2), 1);
	assertEquals(y.toPixel(20), center(y, 1), 1);
	assertTrue(shown(x)[0].getChartText().getTop() > x.linePosition());
	ChartText t = shown(y)[0].getChartText();
	assertTrue(t.getLeft() + t.getWidth() < y.linePosition());
    }

    @Test
    public void annotationMethods() throws IOException {
	chart(DATA);
	x.setAnnotationMethod(JCAxis.POINT_LABELS);
	paint();
	assertEquals("Jan,Feb,Mar,Apr,May,Jun", texts(x));
	assertEquals(x.toPixel(4), center(x, 3), 1);

	x.setAnnotationMethod(JCAxis.TIME_LABELS);
	x.setTimeUnit(JCAxis.DAYS);
	// With DAYS as the unit, X value v is base plus v days, so X = 1 is 2024-01-31.
	Date base = new GregorianCalendar(2024, 0, 30).getTime();
	x.setTimeBase(base);
	paint();
	assertEquals("MMM d", x.getTimeFormat());
	SimpleDateFormat f = new SimpleDateFormat("MMM d");
	assertEquals(f.format(new Date(base.getTime() + 3 * JCAxis.DAYS)), shown(x)[2].getText());
	x.setTimeFormat("yyyy-MM-dd");
	paint();
	assertEquals("2024-01-31,2024-02-01,2024-02-02,2024-02-03,2024-02-04,2024-02-05", texts(x));
	assertEquals(x.toPixel(2), center(x, 1), 1);
	// 2024-02-02 is three days after the base, so it maps to X = 3.
	assertEquals(3, x.dateToValue(new GregorianCalendar(2024, 1, 2).getTime()), 1e-9);

	// the caller's labels, added under another method, are kept apart from the made ones
	x.addValueLabel(new JCValueLabel(5, "five"));
	x.addValueLabel(new JCValueLabel(2, "two"));
	x.addValueLabel(new JCValueLabel(9, "nine"));
	paint();
	x.setAnnotationMethod(JCAxis.VALUE_LABELS);
	paint();
	// All three caller labels are kept, but nine lies outside 1..6 and is not shown; the texts
	// come out in value order, although five was added first.
	assertEquals(3, x.getValueLabels().length);
	assertEquals("two,five", texts(x));   // nine is off the axis
	assertEquals(x.toPixel(5), center(x, 1), 1);

	x.setAnnotationMethod(JCAxis.VALUE);
	// The generator takes the place of the built-in formatting for every label.
	x.setLabelGenerator((value, precision) -> "<" + value + ">");
	paint();
	assertEquals("<1.0>,<2.0>,<3.0>,<4.0>,<5.0>,<6.0>", texts(x));
    }

    @Test
    public void logarithmicAxis() throws IOException {
	// The data 3..5000 is widened to whole decades, giving 1..10000.
	chart("ARRAY\n1 2 3 4\n3 40 700 5000\n");
	y.setIsLogarithmic(true);
	paint();
	assertEquals(1, y.getMin(), 0);
	assertEquals(10000, y.getMax(), 0);
	assertEquals("1,10,100,1000,10000", texts(y));
	// Each decade must take the same height, and more than 50 pixels, so the axis is not
	// flattened.
	int decade = y.toPixel(1) - y.toPixel(10);
	assertTrue(decade > 50);
	for (double v = 10; v < 10000; v *= 10)
	    assertEquals(decade, y.toPixel(v) - y.toPixel(v * 10), 1);
	assertEquals(y.getTop() + y.getHeight(), y.toPixel(1));
	assertEquals(300, y.toData(y.toPixel(300)), 10);
    }

    @Test
    public void reversedAxes() throws IOException {
	chart(DATA);
	x.setIsReversed(true);
	y.setIsReversed(true);
	paint();
	assertEquals(x.getLeft() + x.getWidth(), x.toPixel(1));
	assertEquals(x.getLeft(), x.toPixel(6));
	assertEquals(4, x.toData(x.toPixel(4)), 0.05);
	assertEquals(y.getTop(), y.toPixel(15));
	// MIN of a reversed axis is at its far end: Y goes right of the plot, X above it
	assertEquals(1, y.getAnnotationAnchor());
	assertEquals(16, x.getAnnotationAnchor());
	assertTrue(y.getLeft() >= x.getLeft() + x.getWidth() - 1);
	assertTrue(x.getTop() + x.getHeight() <= y.getTop() + 1);
    }

    @Test
    public void explicitLimitsAndSpacingKept() throws IOException {
	chart(DATA);
	x.setMin(2.5);
	x.setMax(5.5);
	y.setNumSpacing(10);
	paint();
	assertEquals(2.5, x.getMin(), 0);
	assertEquals(5.5, x.getMax(), 0);
	assertEquals(x.getLeft(), x.toPixel(2.5));
	assertEquals("3,4,5", texts(x));
	// With the annotation step fixed at 10, Y rounds out to 10..50 and the ticks halve the step to
	// 5.
	assertEquals("10,20,30,40,50", texts(y));
	assertEquals(5, y.getTickSpacing(), 0);
	// Setting the default flag drops the explicit min, and the computed 1 comes back.
	x.setMinIsDefault(true);
	paint();
	assertEquals(1, x.getMin(), 0);
    }

    @Test
    public void followerAxisMapsThroughItsFormula() throws IOException {
	chart(DATA);
	JCChartArea area = chart.getChartArea();
	JCAxis f = new JCAxis(area, true, JCAxis.VALUE);
	area.setYAxis(new JCAxis[] { y, f });
	// f = 1.8 * y + 32, so Y 15..45 maps to 59..113 and a Y step of 5 maps to 9.
	f.getFormula().setOriginator(y);
	f.getFormula().setMultiplier(1.8);
	f.getFormula().setConstant(32);
	f.setPlacement(JCAxis.MAX);
	paint();
	assertTrue(f.getLeft() >= x.getLeft() + x.getWidth() - 1);	// on the right of the plot
	assertEquals(59, f.getMin(), 1e-9);
	assertEquals(113, f.getMax(), 1e-9);
	assertEquals(9, f.getNumSpacing(), 1e-9);
	assertEquals("59,68,77,86,95,104,113", texts(f));
	for (double v = 15; v <= 45; v += 5)
	    assertEquals(y.toPixel(v), f.toPixel(32 + 1.8 * v), 1);
	assertEquals(1, f.getAnnotationAnchor());
	// 1.8 * 100 + 32 = 212.
	y.setMax(100);
	paint();
	assertEquals(212, f.getMax(), 1e-9);
	// a negative multiplier turns the range over: the follower's max maps to the leader's min
	y.setMaxIsDefault(true);
	// With f = 100 - y and f max 80, the leader's min becomes 100 - 80 = 20.
	f.getFormula().setMultiplier(-1);
	f.getFormula().setConstant(100);
	f.setMax(80);
	paint();
	assertEquals(20, y.getMin(), 1e-9);
	assertEquals(100 - y.getMax(), f.getMin(), 1e-9);
    }

    @Test
    public void rotatedAnnotationTurned() throws Exception {
	chart(DATA);
	paint();
	ChartText t = shown(x)[2].getChartText();
	int w = t.getWidth(), h = t.getHeight();
	x.setAnnotationRotation(JCAxis.ROTATE_90);
	paint();
	t = shown(x)[2].getChartText();
	assertEquals(ChartText.DEG_90, t.getRotation());
	// A 90 degree turn swaps the text's width and height.
	assertEquals(h, t.getWidth());
	assertEquals(w, t.getHeight());
	// Without a parent, recalc leaves the text marked as changed.
	ChartText loose = new ChartText();	// turned text waits for a parent to be measured
	loose.setText("loose");
	loose.setRotation(ChartText.DEG_90);
	loose.recalc();
	assertTrue(loose.getChanged());

	// RotateFilter: a 3 x 2 image turned by 90 (counter-clockwise), 180 and 270 degrees
	int[] src = { 1, 2, 3, 4, 5, 6 };
	assertArrayEquals(new int[] { 3, 6, 2, 5, 1, 4 }, turn(src, ChartText.DEG_90));
	assertArrayEquals(new int[] { 6, 5, 4, 3, 2, 1 }, turn(src, ChartText.DEG_180));
	assertArrayEquals(new int[] { 4, 1, 5, 2, 6, 3 }, turn(src, ChartText.DEG_270));
    }

    static int[] turn(int[] src, int rotation) throws InterruptedException {
	int[] argb = new int[src.length];
	// Alpha is forced opaque so the values survive the default ARGB model; it is stripped again
	// after grabbing.
	for (int i = 0; i < src.length; i++)
	    argb[i] = 0xff000000 | src[i];
	Image img = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
	    new MemoryImageSource(3, 2, argb, 0, 3), new RotateFilter(rotation)));
	// A width and height of -1 grab the whole image, and true asks for default RGB ints.
	PixelGrabber g = new PixelGrabber(img, 0, 0, -1, -1, true);
	g.grabPixels();
	int[] out = (int[])g.getPixels();
	for (int i = 0; i < out.length; i++)
	    out[i] &= 0xffffff;
	return out;
    }

    @Test
    public void gridTitleAndPlacementOnTheOtherAxis() throws IOException {
	chart("ARRAY\n-2 -1 0 1 2 3\n3 5 -2 4 1 2\n");
	paint();
	// The axis extent across the plot must grow once the title shows.
	int ortho = x.getExtents().ortho;
	y.setGridIsShowing(true);
	x.getTitle().setText("Month");
	x.getTitle().setIsShowing(true);
	y.setPlacement(JCAxis.ORIGIN);
	BufferedImage img = paint();
	assertTrue(x.getExtents().ortho > ortho + 10);
	assertEquals(x.toPixel(0), y.linePosition());
	// grid lines across the plot area at the Y annotations, none between them
	int dx = chart.getChartArea().getX(), dy = chart.getChartArea().getY();
	// Axis pixels are relative to the chart area, so its origin is added to get image pixels. X =
	// 2.5 is a column clear of the series lines.
	int grid = y.getForeground().getRGB(), at = dx + x.toPixel(2.5);
	assertEquals(grid, img.getRGB(at, dy + y.toPixel(4)));
	assertNotEquals(grid, img.getRGB(at, dy + y.toPixel(3)));
	y.setGridSpacing(1);
	img = paint();
	assertEquals(grid, img.getRGB(at, dy + y.toPixel(3)));
    }

    @Test
    public void roundingSpacingAndOverlaps() throws IOException {
	// Precision counts decimal places, and a negative one rounds to tens or hundreds: 1234 at -2
	// becomes 1200.
	assertEquals(0.3, JCChartUtil.precCorrect(1, 0.1 + 0.2), 0);
	assertEquals(1200, JCChartUtil.precCorrect(-2, 1234), 0);
	assertEquals("2.50", JCChartUtil.format(2.5, 2));
	assertEquals("-0.4", JCChartUtil.format(-0.35, 1));
	assertEquals("1200", JCChartUtil.format(1234, -2));
	assertEquals("0.01", JCChartUtil.logFormat(-2));
	assertEquals("1000", JCChartUtil.logFormat(3));
	assertEquals("1E9", JCChartUtil.logFormat(9));
	// round steps are 1, 2 or 5 times a power of ten, at or above the raw step
	assertEquals(5, LinearAxisHandler.roundStep(4.2), 0);
	assertEquals(0.2, LinearAxisHandler.roundStep(0.13), 1e-12);
	assertEquals(100, LinearAxisHandler.roundStep(51), 0);
	// Precision is the number of decimal places needed: 0.25 needs 2, and 200 gives -2.
	assertEquals(2, AxisHandler.precisionOf(0.25));
	assertEquals(-2, AxisHandler.precisionOf(200));

	// labels too close for their width: every other one is hidden, the first kept
	chart(DATA);
	// A step of 0.25 over 1..6 makes 20 steps, so 21 labels.
	x.setNumSpacing(0.25);
	paint();
	JCValueLabel[] l = shown(x);
	assertEquals(21, l.length);
	assertTrue(l[0].getChartText().getIsShowing());
	int shown = 0, end = Integer.MIN_VALUE;
	for (JCValueLabel v : l) {
	    ChartText t = v.getChartText();
	    if (!t.getIsShowing())
		continue;
	    shown++;
	    // Each shown label must start right of where the previous one ends.
	    assertTrue(t.getLeft() > end);
	    end = t.getLeft() + t.getWidth();
	}
	assertTrue(shown > 3 && shown < 21);
    }

    @Test
    public void pickGeometry() {
	// a 3D bar face: where it starts, then each point an offset from the one before
	Point[] face = { new Point(10, 10), new Point(5, -5), new Point(20, 0), new Point(-5, 5) };
	Polygon p = JCChartUtil.pointsToPolygon(face);
	assertArrayEquals(new int[] { 10, 15, 35, 30 }, java.util.Arrays.copyOf(p.xpoints, 4));
	assertEquals(0, JCChartUtil.distanceTo3dPolygon(20, 8, face, false, 0));
	assertEquals(5, JCChartUtil.distanceTo3dPolygon(20, 15, face, false, 0));
	assertEquals(Integer.MAX_VALUE, JCChartUtil.distanceTo3dPolygon(0, 0, null, false, 0));
	assertEquals(3, JCChartUtil.distanceToFrontRect(13, -5, 0, 0, 10, -10, false, 0));
	// the trapezoid between the origin line y = 100 and the segment (0, 50)-(10, 70)
	assertEquals(0, JCChartUtil.distTrap(5, 80, 100, 0, 10, 50, 70));
	assertEquals(10, JCChartUtil.distTrap(20, 90, 100, 0, 10, 50, 70));
	// bounds codes: 0 inside, equal for the same side, different for different sides
	assertEquals(0, JCChartUtil.locateXY(1, 1, 0, 2, 0, 2));
	assertEquals(JCChartUtil.locateX(-1, 0, 2), JCChartUtil.locateX(-5, 0, 2));
	assertNotEquals(JCChartUtil.locateX(-1, 0, 2), JCChartUtil.locateX(3, 0, 2));
	assertNotEquals(JCChartUtil.locateXY(-1, 1, 0, 2, 0, 2), JCChartUtil.locateXY(1, 3, 0, 2, 0, 2));
    }
}
