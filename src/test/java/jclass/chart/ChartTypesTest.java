/*
 * Draws each chart type from a tiny ARRAY data file into an offscreen image and checks chosen
 * pixels against the colours of the series styles. chart() writes the temp file, builds a
 * JCChartComponent inside a Frame that is never made visible, and stores the view. paint() must
 * run after any style or format change and before the pixel helpers, which all read the img field
 * it fills. at() maps data values to image pixels, polar() maps radii from the plot centre for the
 * polar, radar and pie types, and near() allows one pixel of rounding on thin lines. close() runs
 * after every test, and some loops call it themselves before building the next chart.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** Each chart type drawn from a small data file, and the styles it draws with. */
public class ChartTypesTest {

    /**
     * The chart's size and the painted image's size are the same, so chart and image pixels
     * coincide while the chart sits at the frame's origin; WHITE is the background chart() sets.
     */
    static final int W = 400, H = 300, WHITE = Color.white.getRGB();

    /**
     * Set by chart() and disposed by close(); it holds the chart so that addNotify can make both
     * displayable.
     */
    Frame frame;
    JCChartComponent chart;
    ChartDataView view;
    BufferedImage img;

    @After
    public void close() {
	// Tests that never call chart() leave the frame null.
	if (frame != null)
	    frame.dispose();
    }

    /** A chart of the type over an ARRAY file of the rows (X, then one row a series); not yet painted. */
    void chart(int type, String rows) throws IOException {
	File f = File.createTempFile("types", ".dat");
	f.deleteOnExit();
	// Each line of rows is one file row: the first holds the X values and each later one a series'
	// Y values, so "1 2 3\n10 20 30\n" is one series of three points.
	Files.write(f.toPath(), ("ARRAY\n" + rows).getBytes());
	chart = new JCChartComponent();
	chart.setDataView1(f.getPath());
	chart.setDataView1ChartType(type);
	chart.setBackground(Color.white);
	chart.setForeground(Color.black);
	frame = new Frame();
	// With a null layout the frame keeps the bounds set below, so the chart covers exactly the W
	// by H area that paint() renders.
	frame.setLayout(null);
	frame.add(chart);
	chart.setBounds(0, 0, W, H);
	// Makes the frame and its chart displayable without opening a window, so layout and painting
	// run as in a realized one.
	frame.addNotify();
	view = chart.getDataView(0);
    }

    void paint() {
	// A fresh image for each paint, so no pixel survives from an earlier one; TYPE_INT_RGB has no
	// alpha, so getRGB matches Color.getRGB of opaque colours.
	img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
	chart.paint(img.getGraphics());
    }

    JCChartStyle style(int series) {
	return view.getSeries(series).getStyle();
    }

    int fill(int series) {
	return style(series).getFillColor().getRGB();
    }

    int line(int series) {
	return style(series).getLineColor().getRGB();
    }

    /** The image pixel of a data value. */
    Point at(double x, double y) {
	// The result is relative to the chart, which equals the image because the chart is placed at
	// (0, 0).
	return view.dataCoordToCoord(x, y);
    }

    /** The image pixel at (fx, fy) radii from the centre of the plot rectangle (fy up). */
    Point polar(double fx, double fy) {
	// Adds the chart area's position, the drawing area's offset and the plot rectangle's offset to
	// reach the plot centre; r is half the shorter side, so a 300 by 200 plot gives r = 100 and
	// (1, 0) is 100 pixels right of the centre.
	JCChartArea a = chart.getChartArea();
	Rectangle p = a.plotRect, d = a.getDrawingArea();
	int r = Math.min(p.width, p.height) / 2;
	return new Point(a.getX() + d.x + p.x + p.width / 2 + (int) (fx * r),
			 a.getY() + d.y + p.y + p.height / 2 - (int) (fy * r));
    }

    int rgb(Point p) {
	return img.getRGB(p.x, p.y);
    }

    /** Whether the colour is within a pixel of p (thin lines may round either way). */
    boolean near(Point p, int rgb) {
	// Reads the 3 by 3 block around p, so p must lie at least one pixel inside the image.
	for (int dx = -1; dx <= 1; dx++)
	    for (int dy = -1; dy <= 1; dy++)
		if (img.getRGB(p.x + dx, p.y + dy) == rgb)
		    return true;
	return false;
    }

    @Test
    public void plotJoinsPointsUpToAHoleAndScatterDrawsSymbolsOnly() throws IOException {
	for (int type = 0; type <= 1; type++) {
	    // Series 0 is 10 20 ? 40 30 with a hole at X = 3; series 1 zigzags between 0 and 50, away
	    // from the points checked on series 0.
	    chart(type, "1 2 3 4 5\n10 20 ? 40 30\n0 50 0 50 0\n");
	    style(0).setSymbolColor(Color.magenta);
	    style(0).setSymbolShape(JCSymbolStyle.BOX);
	    paint();
	    // (1.5, 15) is the midpoint of the segment from (1, 10) to (2, 20), and (4.5, 35) that of
	    // (4, 40) to (5, 30).
	    assertEquals(type == 0, near(at(1.5, 15), line(0)));
	    assertFalse(near(at(3, 30), line(0)));	// the hole breaks the line
	    assertEquals(type == 0, near(at(4.5, 35), line(0)));
	    // The symbol covers its centre pixel in the symbol colour for both types.
	    assertEquals(Color.magenta.getRGB(), rgb(at(2, 20)));
	    close();
	}
	// pick finds the nearest point; unpick gives its pixel back
	chart(0, "1 2 3\n10 20 30\n30 20 10\n");
	paint();
	Point p = at(3, 10);
	// The pointer is 3 pixels right of and 2 above (3, 10), the last point of series 1; series 0's
	// last point, (3, 30), is far above.
	JCDataIndex i = chart.pick(new Point(p.x + 3, p.y - 2), view);
	assertEquals(2, i.point);
	assertSame(view.getSeries(1), i.series);
	assertEquals(p, view.dataIndexToCoord(i));
    }

    @Test
    public void polarTakesXAsTheAngleAndYAsTheDistance() throws IOException {
	// X is the angle in degrees: 0 lands right of the centre, 90 straight up, and the zero
	// distance at 180 on the centre; the largest distance, 10, reaches radius 1.
	chart(2, "0 90 180\n10 10 0\n");
	paint();
	int s = style(0).getSymbolColor().getRGB();
	assertTrue(near(polar(1, 0), s));
	assertTrue(near(polar(0, 1), s));
	assertTrue(near(polar(0, 0), s));
	// (0.5, 0.5) is the midpoint of the line joining the first two points.
	assertTrue(near(polar(0.5, 0.5), line(0)));
    }

    @Test
    public void radarClosesEachSeriesAlongTheSpokesAndAreaRadarFillsIt() throws IOException {
	for (int type = 3; type <= 4; type++) {
	    // All four values of series 0 are 10, putting it at radius 1 on every spoke; series 1 is
	    // all zero.
	    chart(type, "1 2 3 4\n10 10 10 10\n0 0 0 0\n");
	    paint();
	    // These are midpoints of the edges between neighbouring spokes; the area radar outlines
	    // them in black rather than the line colour.
	    assertTrue(near(polar(0.5, 0.5), type == 3 ? line(0) : Color.black.getRGB()));
	    assertTrue(near(polar(-0.5, 0.5), type == 3 ? line(0) : Color.black.getRGB()));
	    // (0.3, -0.2) lies inside the closed shape, so only the area radar fills it; (0.8, -0.8)
	    // lies outside for both types.
	    assertEquals(type == 4, rgb(polar(0.3, -0.2)) == fill(0));
	    assertNotEquals(fill(0), rgb(polar(0.8, -0.8)));
	    close();
	}
    }

    @Test
    public void hiloJoinsEachPairsHighAndLow() throws IOException {
	// Series 0 gives the highs 30 40 30 and series 1 the lows 10 20 10, so at X = 2 the line runs
	// from 20 to 40.
	chart(5, "1 2 3\n30 40 30\n10 20 10\n");
	paint();
	assertTrue(near(at(2, 30), line(0)));
	// 15 is below the low at X = 2, and X = 2.5 falls between pairs, which are not joined to each
	// other.
	assertFalse(near(at(2, 15), line(0)));
	assertFalse(near(at(2.5, 30), line(0)));
    }

    @Test
    public void candleFillsAFallingBodyAndLeavesARisingOneHollow() throws IOException {
	// The four series give high 40, low 0, open and close: point 2 opens at 30 and closes at 10
	// (falling), the others open at 10 and close at 30 (rising).
	chart(7, "1 2 3 4\n40 40 40 40\n0 0 0 0\n10 30 10 10\n30 10 30 30\n");
	paint();
	assertEquals(fill(0), rgb(at(2, 20)));		// falling: filled
	// X = 2.5 lies between candles, so a hollow body shows that same colour inside at (3, 20).
	assertEquals(rgb(at(2.5, 20)), rgb(at(3, 20)));	// rising: hollow, no wick inside
	assertTrue(near(at(3, 35), line(0)));		// the wick
	assertTrue(near(at(3, 5), line(0)));
    }

    @Test
    public void areaFillsDownToTheOrigin() throws IOException {
	// The area runs from (1, 0) up to (2, 20) and down to (3, 0); at X = 1.5 its edge is at 10, so
	// (1.5, 7) is inside and (1.5, 13) outside.
	chart(8, "1 2 3\n0 20 0\n");
	paint();
	assertEquals(fill(0), rgb(at(2, 10)));
	assertEquals(fill(0), rgb(at(1.5, 7)));
	assertNotEquals(fill(0), rgb(at(1.5, 13)));
    }

    @Test
    public void barsStandOnTheOriginSideBySide() throws IOException {
	// At X = 2 both series are 20; series 0's bar stands left of that X and series 1's right, each
	// 5 pixels in from X checked at height 10.
	chart(9, "1 2 3\n10 20 30\n30 20 10\n");
	paint();
	Point p = at(2, 10);
	assertEquals(fill(0), rgb(new Point(p.x - 5, p.y)));
	assertEquals(fill(1), rgb(new Point(p.x + 5, p.y)));
	// Series 0's bar at X = 1 stops at 10, below 25.
	assertNotEquals(fill(0), rgb(at(1, 25)));
	// X values spaced 10 give bars as wide, against the spacing, as X values spaced 1
	for (int s = 1; s <= 10; s += 9) {
	    // s = 1 gives X values 1 2 3, s = 10 gives 10 20 30; 1.75s and 2.25s sit a quarter of the
	    // spacing either side of the middle X, so bar width follows the spacing.
	    chart(9, s + " " + 2 * s + " " + 3 * s + "\n10 20 30\n30 20 10\n");
	    paint();
	    assertEquals(fill(0), rgb(at(1.75 * s, 10)));
	    assertEquals(fill(1), rgb(at(2.25 * s, 10)));
	}
    }

    @Test
    public void stackedBarsStackAndFillTheAxisAt100Percent() throws IOException {
	for (int percent = 0; percent <= 1; percent++) {
	    // Series 0 (10) stacks under series 1 (30) for a total of 40; at 100 percent the total is
	    // scaled to 100, series 0 taking 25 of it.
	    chart(10, "1 2 3\n10 10 10\n30 30 30\n");
	    view.barChartFormat.set100Percent(percent == 1);
	    paint();
	    double top = percent == 1 ? 100 : 40;
	    // top / 8 is half of series 0's share of the stack, and 0.6 and 0.95 of top lie inside
	    // series 1's share.
	    assertEquals(fill(0), rgb(at(2, top / 8)));
	    assertEquals(fill(1), rgb(at(2, top * 0.6)));
	    assertEquals(fill(1), rgb(at(2, top * 0.95)));
	    close();
	}
	// a segment below the Y axis minimum is not drawn, and has no pixel
	chart(10, "1 2 3\n10 10 10\n30 30 30\n");
	// Series 0's segment spans 0 to 10, wholly below the new minimum of 15.
	chart.getChartArea().getYAxis()[0].setMin(15);
	paint();
	assertNull(view.dataIndexToCoord(new JCDataIndex(0, view.getSeries(0), 0)));
	// Series 1's segment spans 10 to 40, so part of it stays above 15 and keeps a pixel in its
	// fill.
	assertEquals(fill(1), rgb(view.dataIndexToCoord(new JCDataIndex(0, view.getSeries(1), 1))));
    }

    @Test
    public void pieGivesEachSeriesItsShareClockwiseFromTheTop() throws IOException {
	// One point with the values 1 and 3: series 0 gets a quarter of the pie, from the top
	// clockwise to the right, series 1 the other three quarters.
	chart(11, "1\n1\n3\n");
	paint();
	Point a = polar(0.3, 0.3), b = polar(-0.3, -0.3);
	assertEquals(fill(0), rgb(a));
	assertEquals(fill(1), rgb(b));
	assertEquals(fill(1), rgb(polar(-0.3, 0.3)));
	// (0.95, 0.95) is about 1.34 radii from the centre, outside the pie, so it keeps the white
	// background.
	assertEquals(WHITE, rgb(polar(0.95, 0.95)));
	// pick gives the slice under the pointer, unpick a pixel inside it
	Point c = chart.getLocation();
	// Subtracting the chart's location turns image coordinates into the chart's own; here that
	// location is (0, 0).
	JCDataIndex i = chart.pick(new Point(b.x - c.x, b.y - c.y), view);
	assertSame(view.getSeries(1), i.series);
	assertEquals(fill(1), rgb(view.dataIndexToCoord(i)));
	assertNull(chart.pick(polar(0.95, 0.95), view));
	// no y axis (line, ticks, annotations) is drawn left of the pie
	JCChartArea area = chart.getChartArea();
	// Scans every column left of the plot rectangle for black, the foreground colour any y axis
	// would be drawn in.
	for (int x = 0; x < area.getX() + area.getDrawingArea().x + area.plotRect.x; x++)
	    for (int y = 0; y < H; y++)
		assertNotEquals(Color.black.getRGB(), img.getRGB(x, y));
    }

    @Test
    public void threeDBarsHaveHighlightedTopsAndShadowedSides() throws IOException {
	chart(9, "1 2 3\n10 20 10\n");
	chart.setDepth(20);
	chart.setElevation(30);
	chart.setRotation(30);
	paint();
	JCChartArea a = chart.getChartArea();
	// A positive deltaX and negative deltaY put each bar's back face right of and above its front.
	assertTrue(a.deltaX > 0 && a.deltaY < 0);
	JCFillStyle fs = style(0).getFillStyle();
	// With a single series, pts[1][0] is the bar of the second point, value 20; its front
	// rectangle is relative to the drawing area, which o adds back.
	BarPoint b = ((BarChartDraw) view.drawObj).pts[1][0];
	Point o = new Point(a.getX() + a.getDrawingArea().x, a.getY() + a.getDrawingArea().y);
	Rectangle f = b.front;
	assertEquals(fill(0), rgb(new Point(o.x + f.x + f.width / 2, o.y + f.y + f.height / 2)));
	// Half the 3D offset beyond the middle of the front's top edge lands on the top face, drawn in
	// the highlight colour; half beyond the middle of its right edge lands on the side face, in
	// the shadow colour.
	assertEquals(fs.getHighlight().getRGB(),
		     rgb(new Point(o.x + f.x + f.width / 2 + a.deltaX / 2, o.y + f.y + a.deltaY / 2)));
	assertEquals(fs.getShadow().getRGB(),
		     rgb(new Point(o.x + f.x + f.width + a.deltaX / 2, o.y + f.y + f.height / 2 + a.deltaY / 2)));
    }

    @Test
    public void fillPatternsAndImages() throws IOException {
	BufferedImage i = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
	Graphics g = i.getGraphics();
	// Red pixels expected in an 8 by 8 square for patterns 0 to 8; the square is reset to white
	// before each fill so counts never carry over.
	int[] counts = { 0, 64, 16, 32, 48, 16, 16, 8, 22 };
	for (int pattern = 0; pattern < counts.length; pattern++) {
	    g.setColor(Color.white);
	    g.fillRect(0, 0, 8, 8);
	    new JCFillStyle(Color.red, pattern).fillRect(g, 0, 0, 8, 8);
	    int n = 0;
	    for (int x = 0; x < 8; x++)
		for (int y = 0; y < 8; y++)
		    n += (i.getRGB(x, y) == Color.red.getRGB()) ? 1 : 0;
	    assertEquals("pattern " + pattern, counts[pattern], n);
	}
	try {
	    // One past the last pattern counted above must be refused.
	    new JCFillStyle(Color.red, 1).setPattern(9);
	    fail();
	} catch (IllegalArgumentException e) {
	}

	// an image fill is tiled up from the base of a bar: its bottom row sits on the origin
	BufferedImage tile = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
	Graphics t = tile.getGraphics();
	t.setColor(Color.cyan);
	// The tile's top two rows are cyan and its bottom two orange.
	t.fillRect(0, 0, 4, 2);
	t.setColor(Color.orange);
	t.fillRect(0, 2, 4, 2);
	chart(9, "1 2 3\n10 17 10\n");
	style(0).setFillImage(tile);
	paint();
	Point p = at(2, 0);
	// One pixel above the origin is the tile's bottom row and three above is its top half, so
	// tiling starts at the bar's base.
	assertEquals(Color.orange.getRGB(), img.getRGB(p.x, p.y - 1));
	assertEquals(Color.cyan.getRGB(), img.getRGB(p.x, p.y - 3));
    }

    @Test
    public void symbolShapes() {
	BufferedImage i = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	int red = Color.red.getRGB();
	// Size 10 reaches 4 pixels from the centre (10, 10): apex (10, 6), base corners (6, 14) and
	// (14, 14), while (6, 6) lies beside the apex.
	JCSymbolStyle tri = new JCSymbolStyle(JCSymbolStyle.TRIANGLE, Color.red, 10);
	tri.draw(i.getGraphics(), 10, 10);
	assertEquals(red, i.getRGB(10, 6));		// apex
	assertEquals(red, i.getRGB(6, 14));		// base corners
	assertEquals(red, i.getRGB(14, 14));
	assertNotEquals(red, i.getRGB(6, 6));
	i = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	new JCSymbolStyle(JCSymbolStyle.DIAMOND, Color.red, 10).draw(i.getGraphics(), 10, 10);
	assertEquals(red, i.getRGB(10, 6));
	assertEquals(red, i.getRGB(6, 10));
	// (7, 7) and (13, 13) are 6 steps from the centre across both axes, outside a diamond whose
	// points are 4 away.
	assertNotEquals(red, i.getRGB(7, 7));
	assertNotEquals(red, i.getRGB(13, 13));
	// a custom shape is drawn at the given size
	tri.setCustomShape(new Triangle());
	i = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	// At size 4 the custom triangle covers (10, 9) just above the centre but not (10, 6), which
	// size 10 reached.
	tri.draw(i.getGraphics(), 10, 10, 4);
	assertEquals(red, i.getRGB(10, 9));
	assertNotEquals(red, i.getRGB(10, 6));
    }

    @Test
    public void regionBordersDrawTheirTypeAndWidth() {
	// With a border 2 wide on 20 by 20, column 0 is the outer border pixel, column 1 the inner one
	// and column 2 the gray interior.
	ChartRegion r = new ChartRegion();
	r.reshape(0, 0, 20, 20);
	r.setBackground(Color.gray);
	r.setForeground(Color.blue);
	r.setBorderWidth(2);
	int[][] expect = {	// type: outer top-left, outer bottom-right, inner top-left
	    { JCBorderStyle.PLAIN, Color.blue.getRGB(), Color.blue.getRGB(), Color.blue.getRGB() },
	    { JCBorderStyle.IN, Color.gray.darker().getRGB(), Color.gray.brighter().getRGB(), Color.gray.darker().getRGB() },
	    { JCBorderStyle.ETCHED_OUT, Color.gray.brighter().getRGB(), Color.gray.darker().getRGB(), Color.gray.darker().getRGB() },
	    { JCBorderStyle.NONE, Color.gray.getRGB(), Color.gray.getRGB(), Color.gray.getRGB() } };
	for (int[] e : expect) {
	    BufferedImage i = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
	    r.setBorderType(e[0]);
	    r.draw(i.getGraphics());
	    assertEquals(e[1], i.getRGB(0, 5));
	    assertEquals(e[2], i.getRGB(19, 5));
	    assertEquals(e[3], i.getRGB(1, 5));
	    assertEquals(Color.gray.getRGB(), i.getRGB(2, 5));
	}
    }

    @Test
    public void defaultStylesCycleTheColoursAndAChangeRepaints() throws IOException {
	// Resets the shared default-colour sequence, so the first style below takes colour 0.
	JCChartStyle.resetDefaults();
	int n = JCStyle.defaultColors.length;
	// k runs to n inclusive, so the last style wraps back to colour 0.
	for (int k = 0; k <= n; k++) {
	    JCChartStyle s = new JCChartStyle();
	    assertSame(JCStyle.defaultColors[k % n], s.getFillColor());
	    assertSame(s.getFillColor(), s.getLineColor());
	    assertSame(s.getFillColor(), s.getSymbolColor());
	}
	// a colour equal to the plot area's background is skipped
	chart(9, "1 2\n1 2\n");
	// Reset once more after building the chart, so makeDefault starts from colour 0, which now
	// matches the plot background and is skipped.
	JCChartStyle.resetDefaults();
	chart.getChartArea().getPlotArea().setBackground(JCStyle.defaultColors[0]);
	assertSame(JCStyle.defaultColors[1], JCFillStyle.makeDefault(chart).getColor());

	// a change to a series' fill marks the chart changed, and the next paint shows it
	paint();
	style(0).getFillStyle().setColor(Color.pink);
	assertTrue(chart.getChartArea().getChanged());
	paint();
	// (2, 1) lies inside the bar of value 2 at X = 2.
	assertEquals(Color.pink.getRGB(), rgb(at(2, 1)));
    }
}
