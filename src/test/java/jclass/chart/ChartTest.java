package jclass.chart;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class ChartTest {

    /**
     * Color.getRGB includes opaque alpha, as BufferedImage.getRGB does, so pixels can be compared
     * with ==.
     */
    static final int W = 400, H = 300, BLACK = Color.black.getRGB();

    Frame frame;
    JCChartComponent chart;

    @After
    public void close() {
	if (frame != null)
	    frame.dispose();
    }

    /** A data file of the given text. */
    static String file(String text) throws IOException {
	File f = File.createTempFile("chart", ".dat");
	f.deleteOnExit();
	Files.write(f.toPath(), text.getBytes());
	return f.getPath();
    }

    static final String ARRAY = "ARRAY\nSERIESLABELS North South\n1 2 3 4 5 6\n"
	+ "42 38 33 30 25 19\n20 24 29 35 40 44\n";

    /** A chart of an ARRAY file, black on white, W x H in a window made displayable (so text is measured). */
    void chart() throws IOException {
	chart = new JCChartComponent();
	chart.setDataView1(file(ARRAY));
	// Box symbols fill a block of pixels, which the symbol count at each data point relies on.
	for (ChartDataViewSeries s : chart.getDataView(0).getSeries())
	    s.getStyle().setSymbolShape(JCSymbolStyle.BOX);
	chart.setBackground(Color.white);
	chart.setForeground(Color.black);
	frame = new Frame();
	// A null layout lets setBounds fix the chart at exactly W x H.
	frame.setLayout(null);
	frame.add(chart);
	chart.setBounds(0, 0, W, H);
	// addNotify makes the chart displayable, and so able to measure text, without showing a
	// window.
	frame.addNotify();
    }

    /** Lays the chart out and paints it into an image. */
    BufferedImage paint() {
	BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
	chart.paint(img.getGraphics());
	return img;
    }

    /** The number of pixels of the colour in the rectangle. */
    static int count(BufferedImage img, Rectangle r, int rgb) {
	int n = 0;
	// The rectangle is clipped to the image so getRGB never reads outside it.
	r = r.intersection(new Rectangle(W, H));
	for (int x = r.x; x < r.x + r.width; x++)
	    for (int y = r.y; y < r.y + r.height; y++)
		if (img.getRGB(x, y) == rgb)
		    n++;
	return n;
    }

    @Test
    public void paintsEachPartWhereTheLayoutPutsIt() throws IOException {
	chart();
	chart.setHeaderText("Header");
	chart.setFooterText("Footer");
	BufferedImage img = paint();
	JCTitle header = chart.getHeader(), footer = chart.getFooter();
	JCLegend legend = chart.getLegend();
	JCChartArea area = chart.getChartArea();
	Rectangle a = area.getBounds();

	// header centred at the top, footer centred at the bottom, the legend on
	// the east side, the chart area in the rest; each title shows its text
	assertEquals(0, header.getY());
	// Centred means 2x + width == W, to within 1 pixel for an odd remainder.
	assertEquals(W, 2 * header.getX() + header.getWidth(), 1);
	assertEquals(H, footer.getY() + footer.getHeight());
	// The chart area takes exactly the space between header and footer, left of the legend.
	assertEquals(new Rectangle(0, header.getHeight(), legend.getX(), footer.getY() - header.getHeight()), a);
	assertEquals(W, legend.getX() + legend.getWidth());
	assertTrue(count(img, header.getBounds(), BLACK) > 10);
	assertTrue(count(img, footer.getBounds(), BLACK) > 10);

	// the legend shows a sample of each series in its colour
	ChartDataView view = chart.getDataView(0);
	for (int i = 0; i < 2; i++)
	    assertTrue(count(img, legend.getBounds(), view.getSeries(i).getStyle().getLineColor().getRGB()) > 5);

	// the axis lines are drawn along the edges of the plot area
	JCAxis x = area.getXAxis()[0], y = area.getYAxis()[0];
	Rectangle plot = area.plotRect;
	// Axis line positions are relative to the chart area; adding its origin gives image pixels.
	int yLine = a.x + y.linePosition(), xLine = a.y + x.linePosition();
	assertEquals(plot.x, y.linePosition());
	assertEquals(plot.y + plot.height, x.linePosition());
	// The tolerance of 2 allows for the pixels at the line's ends.
	assertEquals(plot.height, count(img, new Rectangle(yLine, a.y + plot.y, 1, plot.height), BLACK), 2);
	assertEquals(plot.width, count(img, new Rectangle(a.x + plot.x, xLine, plot.width, 1), BLACK), 2);

	// the shown annotations are drawn beside their axes, inside the chart area
	int shown = 0;
	for (JCValueLabel l : AxisTest.shown(y)) {
	    ChartText t = l.getChartText();
	    if (!t.getIsShowing())
		continue;
	    shown++;
	    Rectangle r = new Rectangle(a.x + t.getLeft(), a.y + t.getTop(), t.getWidth(), t.getHeight());
	    assertTrue(a.contains(r));
	    assertTrue(r.x + r.width <= yLine);
	    assertTrue(count(img, r, BLACK) > 3);
	}
	assertTrue(shown >= 3);
	for (JCValueLabel l : AxisTest.shown(x)) {
	    ChartText t = l.getChartText();
	    if (t.getIsShowing())
		assertTrue(a.y + t.getTop() > xLine);
	}

	// each point of the series is drawn at its data coordinate, in the plot area
	for (int i = 0; i < 2; i++) {
	    ChartDataViewSeries s = view.getSeries(i);
	    for (int p = 0; p < 6; p++) {
		Point c = view.dataCoordToCoord(s.getX(p), s.getY(p));
		// The width and height get +1 because a point on the far edge sits at x + width, which
		// Rectangle.contains excludes.
		assertTrue(new Rectangle(a.x + plot.x, a.y + plot.y, plot.width + 1, plot.height + 1).contains(c));
		assertTrue(count(img, new Rectangle(c.x - 3, c.y - 3, 7, 7), s.getStyle().getSymbolColor().getRGB()) > 10);
	    }
	}
	// the highest value is at the top of the Y axis, the lowest X value at its left end
	assertEquals(a.y + y.getTop(), view.dataCoordToCoord(6, y.getMax()).y);
	assertEquals(a.x + x.getLeft(), view.dataCoordToCoord(x.getMin(), 20).x);
    }

    @Test
    public void titleTextSitsInsideItsBorders() throws IOException {
	chart();
	chart.setHeaderText("Header");
	JCTitle header = chart.getHeader();
	// A shadow of 2 puts the label's top at 2, and with a border of 4 the top 6 rows must stay
	// blank.
	header.shadowThickness = 2;
	header.getLabel().setText("Header");	// plain text
	header.getLabel().setBorderWidth(4);
	header.setChanged(true);
	BufferedImage img = paint();
	Rectangle h = header.getBounds();
	assertEquals(2, header.getLabel().getTop());
	assertEquals(0, count(img, new Rectangle(h.x, h.y, h.width, 6), BLACK));
	assertTrue(count(img, h, BLACK) > 10);
    }

    @Test
    public void hiddenOrEmptyPartsTakeNoRoom() throws IOException {
	chart();
	chart.setHeaderText("Header");
	chart.setHeaderIsShowing(false);
	// An empty footer text takes no room, just as a hidden part takes none.
	chart.setFooterText("");
	chart.setLegendIsShowing(false);
	BufferedImage img = paint();
	assertEquals(new Rectangle(0, 0, W, H), chart.getChartArea().getBounds());
	// The hidden header must leave its strip blank, as well as take no room.
	assertEquals(0, count(img, new Rectangle(W / 2 - 30, 0, 60, 12), BLACK));
    }

    @Test
    public void legendAtEachSide() throws IOException {
	chart();
	JCLegend legend = chart.getLegend();
	JCChartArea area = chart.getChartArea();
	int[] anchors = { JCChartComponent.NORTH, JCChartComponent.SOUTH, JCChartComponent.EAST,
			  JCChartComponent.WEST, JCChartComponent.NORTHWEST, JCChartComponent.SOUTHEAST };
	for (int anchor : anchors) {
	    chart.setLegendAnchor(anchor);
	    chart.setLegendOrientation((anchor & 0x0f) == 0 ? JCChartComponent.HORIZONTAL : JCChartComponent.VERTICAL);
	    paint();
	    Rectangle l = legend.getBounds(), a = area.getBounds();
	    assertFalse(l.intersects(a));
	    switch (anchor) {
		case JCChartComponent.NORTH:
		    assertEquals(0, l.y);
		    assertEquals(l.height, a.y);
		    assertEquals(W, 2 * l.x + l.width, 1);
		    assertTrue(l.width > 2 * l.height);
		    break;
		case JCChartComponent.SOUTH:
		    assertEquals(H, l.y + l.height);
		    assertEquals(l.y, a.y + a.height);
		    break;
		case JCChartComponent.EAST:
		    assertEquals(W, l.x + l.width);
		    assertEquals(H, 2 * l.y + l.height, 1);
		    assertTrue(l.height > l.width / 2);
		    break;
		case JCChartComponent.WEST:
		    assertEquals(0, l.x);
		    assertEquals(l.width, a.x);
		    break;
		case JCChartComponent.NORTHWEST:
		    assertEquals(new Point(0, 0), l.getLocation());
		    assertEquals(l.width, a.x);
		    break;
		case JCChartComponent.SOUTHEAST:
		    assertEquals(new Point(W, H), new Point(l.x + l.width, l.y + l.height));
		    assertEquals(a.x + a.width, l.x);
	    }
	}
	try {
	    // An anchor value outside the accepted set must throw, not be placed.
	    chart.setLegendAnchor(0x33);
	    fail();
	} catch (IllegalArgumentException e) {
	}
    }

    @Test
    public void dataViewsAddedFoundAndRemoved() throws IOException {
	String a = file(ARRAY), b = file("GENERAL\n0 1 2\n5 6 7\n");
	chart = new JCChartComponent();
	JCChartArea area = chart.getChartArea();
	// the chart has data views 1 and 2 of the bean; a missing index gives null
	ChartDataView second = chart.getDataView(1);
	assertNotNull(second);
	assertNull(chart.getDataView(2));
	assertNull(chart.getDataView(-1));

	// Sources are added after the existing views, as views 2 and 3, on the area's first X and Y
	// axes.
	chart.setDataSources(new String[] { a, b });
	ChartDataView va = chart.findDataView(a), vb = chart.findDataView(b);
	assertSame(va, chart.getDataView(2));
	assertSame(vb, chart.getDataView(3));
	assertSame(chart, vb.chart);
	assertSame(area.getXAxis()[0], vb.xaxis);
	assertSame(area.getYAxis()[0], vb.yaxis);
	// Each of the four views is one drawable.
	assertEquals(4, area.drawables.size());
	assertNull(chart.findDataView("none"));

	// a name dropped from the list drops its view, which is no longer drawn
	chart.setDataSources(new String[] { b });
	assertNull(chart.findDataView(a));
	assertSame(vb, chart.getDataView(2));
	assertFalse(area.drawables.contains(va));
	assertEquals(3, area.drawables.size());

	// clearing data view 1 puts an empty view in its place, keeping view 2
	chart.setDataView1("");
	assertSame(second, chart.getDataView(1));
	assertEquals(0, chart.getDataView(0).getNumSeries());

	// a view added at an index goes before the view there
	ChartDataView added = chart.addDataView(1);
	assertSame(added, chart.getDataView(1));
	assertSame(second, chart.getDataView(2));
	assertSame(added, area.drawables.elementAt(1));
	chart.removeDataView(1);
	assertSame(second, chart.getDataView(1));
	assertFalse(area.drawables.contains(added));
    }

    @Test
    public void listenersToldOfChangesAndPainting() throws IOException {
	chart();
	final int[] told = new int[2];
	chart.addChartListener(new JCChartListener() {
	    public void changeChart(JCChartEvent e) {
		told[0]++;
	    }
	    public void paintChart(JCChart c) {
		told[1]++;
	    }
	});
	paint();
	// The first paint brings one change event, for the layout, and one paint event.
	assertArrayEquals(new int[] { 1, 1 }, told);
	// unchanged, the chart is painted as it was laid out
	paint();
	assertArrayEquals(new int[] { 1, 2 }, told);
	// A changed axis limit brings one more change event on the next paint.
	chart.setY1AxisMax("100");
	paint();
	assertArrayEquals(new int[] { 2, 3 }, told);

	// a chart label added to the chart is a listener placed at its data coordinate
	JCChartLabel label = new JCChartLabel("Here", false);
	label.setAttachMethod(JCChartLabel.ATTACH_DATACOORD);
	label.setDataCoord(new JCDataCoord(3, 60));
	chart.add(label);
	paint();
	Point c = chart.getDataView(0).dataCoordToCoord(3, 60);
	// The label is centred on its data coordinate, to within 1 pixel.
	assertEquals(c.x, label.getX() + label.getWidth() / 2, 1);
	assertEquals(c.y, label.getY() + label.getHeight() / 2, 1);
    }

    @Test
    public void depthElevationAndRotationGiveThe3dOffsets() throws IOException {
	chart();
	chart.setDataView1ChartType(9);
	JCChartArea area = chart.getChartArea();
	paint();
	// With no depth set, the chart is drawn flat.
	assertFalse(area.draw3D);
	chart.setDepth(20);
	chart.setRotation(30);
	chart.setElevation(30);
	paint();
	// seen from the right and above: the back is to the right and higher
	assertEquals(10, area.deltaX);
	assertEquals(-9, area.deltaY);
	assertTrue(area.draw3D);
	chart.setRotation(-90);
	paint();
	// At rotation -90 the whole depth of 20 goes sideways, and none goes up.
	assertEquals(-20, area.deltaX);
	assertEquals(0, area.deltaY);
	// only bar charts are drawn with depth
	chart.setDataView1ChartType(0);
	paint();
	assertFalse(area.draw3D);
	assertEquals(0, area.deltaX);
    }
}
