/*
 * Checks how ChartDataView and its series take data from Chartable sources: text files and URLs in
 * the ARRAY and GENERAL layouts, and an in-memory Observable source whose fire() reports changes.
 * Helpers build a view over a source and copy a series' X or Y values into arrays for comparison.
 * A plain view follows its source through notifications, while DirectChartDataView shows a change
 * with none. Edits to a point are written to an EditableChartable source and come back through its
 * notification; with another source they stay in the view.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Observable;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DataTest {

    /**
     * ARRAY layout: the first data row is X for every series and each later row a series' Y
     * values; '?' marks a hole, and blank lines and '#' lines are skipped.
     */
    static final String ARRAY_FILE = "# comment\nARRAY\nNAME Rain fall\nPOINTLABELS Jan Feb Mar\n"
	+ "SERIESNAMES north south\nSERIESLABELS N S\n1 2 3\n10 ? 30\n\n5 6 7\n";
    /**
     * GENERAL layout: rows come in X/Y pairs, one pair per series, and pairs may differ in length,
     * the second here having two points.
     */
    static final String GENERAL_FILE = "general\nSERIESNAMES a b\n0 1 2\n0 1 4\n5 6\n7 8\n";

    static String file(String text) throws IOException {
	File f = File.createTempFile("data", ".dat");
	f.deleteOnExit();
	Files.write(f.toPath(), text.getBytes());
	return f.getPath();
    }

    static ChartDataView view(Chartable source) {
	ChartDataView v = new ChartDataView();
	v.setDataSource(source);
	return v;
    }

    static double[] ys(ChartDataViewSeries s) {
	// The length comes from maxYIndex, so a hole still gets a slot, holding the view's hole value.
	double[] y = new double[s.maxYIndex()];
	for (int i = 0; i < y.length; i++)
	    y[i] = s.getY(i);
	return y;
    }

    static double[] xs(ChartDataViewSeries s) {
	double[] x = new double[s.maxXIndex()];
	for (int i = 0; i < x.length; i++)
	    x[i] = s.getX(i);
	return x;
    }

    static void assertArray(ChartDataView v, String name) {
	assertEquals(name, v.getName());
	assertArrayEquals(new String[] {"Jan", "Feb", "Mar"}, v.getPointLabels());
	assertEquals(2, v.getNumSeries());
	ChartDataViewSeries s0 = v.getSeries(0), s1 = v.getSeries(1);
	assertArrayEquals(new double[] {1, 2, 3}, xs(s1), 0);
	assertArrayEquals(new double[] {10, v.holeValue, 30}, ys(s0), 0);
	assertArrayEquals(new double[] {5, 6, 7}, ys(s1), 0);
	assertEquals("north", s0.getName());
	assertEquals("S", s1.getLabel());
	assertEquals(1, s1.drawingOrder);
    }

    /** A source in memory that reports its changes, as a caller's live data would. */
    static class Source extends Observable implements EditableChartable {
	/**
	 * Chartable.ARRAY or GENERAL, returned as the data interpretation.
	 */
	int layout;
	/**
	 * Each row is a Vector of Double values; tests change it directly and then call fire().
	 */
	Vector rows = new Vector();
	Source(int layout, double[]... data) {
	    this.layout = layout;
	    for (double[] d : data)
		rows.addElement(row(d));
	}
	static Vector row(double... d) {
	    Vector r = new Vector();
	    for (double x : d)
		r.addElement(x);
	    return r;
	}
	void fire(int type, int row, int column) {
	    setChanged();
	    // Type 0 sends a null argument, which a view treats as a full reload; any other type sends
	    // a ChartDataEvent for that row and column.
	    notifyObservers(type == 0 ? null : new ChartDataEvent(type, row, column));
	}
	public int getDataInterpretation() { return layout; }
	public String getName() { return "live"; }
	public String[] getPointLabels() { return null; }
	public String getSeriesName(int i) { return "s" + i; }
	public String getSeriesLabel(int i) { return null; }
	public int getNumRows() { return rows.size(); }
	public Vector getRow(int r) { return (Vector) rows.elementAt(r); }
	public Object getDataItem(int r, int c) { return getRow(r).elementAt(c); }
	/**
	 * Writes first and then reports CHANGE_VALUE, so an observing view picks up the new value.
	 */
	public boolean setDataItem(int r, int c, Object value) {
	    getRow(r).setElementAt(value, c);
	    fire(ChartDataEvent.CHANGE_VALUE, r, c);
	    return true;
	}
    }

    @Test
    public void viewFromFileOfEachLayout() throws Exception {
	String path = file(ARRAY_FILE);
	FileDataSource src = new FileDataSource(path);
	assertEquals(path, src.getLocation());
	assertArray(view(src), "Rain fall");

	ChartDataView g = view(new FileDataSource(path = file(GENERAL_FILE)));
	assertEquals(path, g.getName());	// no NAME line: the location
	assertNull(g.getPointLabels());
	assertEquals(2, g.getNumSeries());
	assertArrayEquals(new double[] {0, 1, 2}, xs(g.getSeries(0)), 0);
	assertArrayEquals(new double[] {0, 1, 4}, ys(g.getSeries(0)), 0);
	assertArrayEquals(new double[] {5, 6}, xs(g.getSeries(1)), 0);
	assertArrayEquals(new double[] {7, 8}, ys(g.getSeries(1)), 0);
	assertEquals("b", g.getSeries(1).getName());
	// The view's point indices run from 0 to 2.
	assertEquals(new java.awt.Point(0, 2), g.getFirstLast());
    }

    @Test
    public void chartComponentShowsADataFile() throws Exception {
	JCChartComponent c = new JCChartComponent();
	c.setDataView1(file(ARRAY_FILE));
	ChartDataView v = c.getDataView(0);
	assertEquals(2, v.getNumSeries());
	c.setSize(400, 300);
	c.recalc();
	JCAxis x = c.getChartArea().getXAxis()[0], y = c.getChartArea().getYAxis()[0];
	// the axes span the data (and little more)
	assertTrue(x.min.value <= 1 && x.max.value >= 3 && x.max.value < 4);
	assertTrue(y.min.value <= 5 && y.max.value >= 30 && y.max.value < 40);
	// a point's pixel: from its index relative to the chart area, from its values relative to the chart
	java.awt.Point p = v.dataIndexToCoord(new JCDataIndex(2, v.getSeries(1), 1));
	p.translate(c.getChartArea().getX(), c.getChartArea().getY());
	assertEquals(v.dataCoordToCoord(3, 7), p);

	c.setDataView1(file("ARRAY\n1 x\n"));	// refused: the view stays, empty
	assertEquals(0, c.getDataView(0).getNumSeries());
    }

    @Test
    public void viewFromHttp() throws Exception {
	// Port 0 lets the system pick a free port, read back from getAddress.
	HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	server.createContext("/rain.dat", ex -> {
	    byte[] body = ARRAY_FILE.getBytes();
	    ex.sendResponseHeaders(200, body.length);
	    ex.getResponseBody().write(body);
	    ex.close();
	});
	server.start();
	try {
	    String base = "http://127.0.0.1:" + server.getAddress().getPort();
	    URLDataSource src = new URLDataSource(base + "/rain.dat");
	    assertEquals(base + "/rain.dat", src.getLocation());
	    assertArray(view(src), "Rain fall");
	    try {
		// No context handles this path, so the server answers 404 and the source must throw.
		new URLDataSource(base + "/missing.dat");
		fail("a URL that cannot be read must throw");
	    } catch (IOException e) {
	    }
	} finally {
	    server.stop(0);
	}
    }

    @Test
    public void observableChangesUpdateArrayAndGeneralViews() {
	Source a = new Source(Chartable.ARRAY, new double[] {1, 2, 3}, new double[] {10, 20, 30});
	ChartDataView av = view(a);
	// Row 1 holds series 0's Y values, so column 1 is its second point.
	a.setDataItem(1, 1, 99.0);
	assertEquals(99, av.getSeries(0).getY(1), 0);
	a.rows.addElement(Source.row(4, 5, 6));
	// The appended row 2 becomes series 1.
	a.fire(ChartDataEvent.ADD_ROW, 2, 0);
	assertEquals(2, av.getNumSeries());
	assertArrayEquals(new double[] {4, 5, 6}, ys(av.getSeries(1)), 0);
	a.rows.insertElementAt(Source.row(7, 8, 9), 1);	// a row before the others
	a.fire(ChartDataEvent.ADD_ROW, 1, 0);
	// The inserted row becomes series 0, and the earlier ones shift to 1 and 2.
	assertArrayEquals(new double[] {7, 8, 9}, ys(av.getSeries(0)), 0);
	assertArrayEquals(new double[] {4, 5, 6}, ys(av.getSeries(2)), 0);

	Source g = new Source(Chartable.GENERAL, new double[] {1, 2}, new double[] {3, 4});
	ChartDataView gv = view(g);
	// Inserting at column 1 of both the X row and the Y row adds the point (0.5, 3.5) between the
	// first two; each row is reported on its own.
	g.getRow(0).insertElementAt(0.5, 1);
	g.getRow(1).insertElementAt(3.5, 1);
	g.fire(ChartDataEvent.ADD_VALUE, 0, 1);
	g.fire(ChartDataEvent.ADD_VALUE, 1, 1);
	assertArrayEquals(new double[] {1, 0.5, 2}, xs(gv.getSeries(0)), 0);
	assertArrayEquals(new double[] {3, 3.5, 4}, ys(gv.getSeries(0)), 0);
	// Row 1 is the Y row of the only series, replaced whole and reported with CHANGE_ROW.
	g.rows.setElementAt(Source.row(7, 8), 1);
	g.fire(ChartDataEvent.CHANGE_ROW, 1, 0);
	assertArrayEquals(new double[] {7, 8}, ys(gv.getSeries(0)), 0);
    }

    @Test
    public void directViewFollowsItsSource() throws IOException {
	Source a = new Source(Chartable.ARRAY, new double[] {1, 2}, new double[] {3, 4}, new double[] {5, 6});
	DirectChartDataView v = new DirectChartDataView();
	v.setDataSource(a);
	// Rows 1 and 2 make two series sharing row 0 as X.
	assertEquals(2, v.getNumSeries());
	assertTrue(v.getSeries(1) instanceof DirectChartDataViewSeries);
	a.getRow(2).setElementAt(60.0, 1);	// no notification needed
	assertEquals(60, v.getSeries(1).getY(1), 0);
	assertEquals(2, v.getSeries(1).getX(1), 0);

	Source g = new Source(Chartable.GENERAL, new double[] {1, 2}, new double[] {3, 4});
	v.setDataSource(g);
	// Two rows in GENERAL form one X/Y pair, hence one series.
	assertEquals(1, v.getNumSeries());
	assertEquals(4, v.getSeries(0).getY(1), 0);

	// an ARRAY source names its series by row, the first series being row 1
	v.setDataSource(new FileDataSource(file("ARRAY\nSERIESNAMES a b\nSERIESLABELS A B\n1 2\n3 4\n5 6\n")));
	assertEquals("a", v.getSeries(0).getName());
	assertEquals("B", v.getSeries(1).getLabel());
	assertEquals("a", v.addSeries(0).getName());
    }

    @Test
    public void editingAPointWritesThroughAnEditableSource() {
	Source g = new Source(Chartable.GENERAL, new double[] {1, 2}, new double[] {3, 4},
			      new double[] {5, 6}, new double[] {7, 8});
	ChartDataView v = view(g);
	// Series 1 of this GENERAL source is rows 2 and 3, so its Y at point 0 is data item (3, 0).
	v.getSeries(1).editPoint(0, 70);
	assertEquals(70.0, g.getDataItem(3, 0));
	assertEquals(70, v.getSeries(1).getY(0), 0);	// reported back by the source
    }

    @Test
    public void holesAndHiddenSeriesAreLeftOutOfTheBounds() throws Exception {
	// The X row has a hole at its third value and series 0 at its second; series 1 runs from 100
	// to 400.
	ChartDataView v = view(new FileDataSource(file("ARRAY\n1 2 ? 4\n10 ? -5 30\n100 200 300 400\n")));
	MinMax x = new MinMax(), y = new MinMax();
	v.getDataBounds(x, y);
	assertEquals(400, y.max, 0);
	v.getSeries(1).setIsShowing(false);
	v.getDataBounds(x, y);
	assertEquals(1, x.min, 0);
	assertEquals(4, x.max, 0);
	assertEquals(-5, y.min, 0);
	assertEquals(30, y.max, 0);

	v.setHoleValue(-5);	// the hole value is the view's: a value equal to it is a hole
	v.getDataBounds(x, y);
	// With -5 now a hole, series 0's lowest value is 10.
	assertEquals(10, y.min, 0);
	v.getSeries(0).setIsShowing(false);
	v.getDataBounds(x, y);
	assertTrue(y.min > y.max);	// nothing showing: empty
	// With no series showing there is no first and last point either.
	assertNull(v.getFirstLast());
    }

    @Test
    public void anUnreadableOrMalformedFileThrows() throws Exception {
	// No layout keyword, a non-number in an ARRAY, and a file with only a comment.
	String[] bad = {"1 2 3\n4 5 6\n", "ARRAY\n1 2 x\n", "# nothing\n"};
	for (String text : bad) {
	    try {
		new FileDataSource(file(text));
		fail("must throw: " + text);
	    } catch (IOException e) {
	    }
	}
	try {
	    new FileDataSource(file("") + ".missing");
	    fail("a missing file must throw");
	} catch (IOException e) {
	}
    }

    @Test
    public void batchedChangesReachTheChartWhenBatchingEnds() {
	int[] count = {0};
	// The anonymous chart counts setChanged calls, showing when the view reports a change.
	ChartDataView v = new ChartDataView(new JCChart() {
	    public void setChanged(boolean value) { count[0]++; }
	});
	v.setIsBatched(true);
	// Cleared after batching starts, so only the calls below are counted.
	count[0] = 0;
	v.setDataSource(new Source(Chartable.ARRAY, new double[] {1}, new double[] {2}));
	v.setChartType(9);
	assertEquals(0, count[0]);
	v.setIsBatched(false);
	// Ending the batch reports the changes made during it just once.
	assertEquals(1, count[0]);
	v.getSeries(0).setName("x");
	// Unbatched, each change is reported at once.
	assertEquals(2, count[0]);
    }

    @Test
    public void columnChangesAndPlainNotificationsReload() {
	Source a = new Source(Chartable.ARRAY, new double[] {1, 2}, new double[] {3, 4});
	ChartDataView v = view(a);
	ChartDataViewSeries s = v.getSeries(0);
	s.setName("kept");
	for (int r = 0; r < 2; r++)
	    a.getRow(r).removeElementAt(0);
	// Removing column 0 drops the point (1, 3) but keeps the same series object and its name.
	a.fire(ChartDataEvent.REMOVE_COLUMN, 0, 0);
	assertSame(s, v.getSeries(0));
	assertEquals("kept", s.getName());
	assertArrayEquals(new double[] {2}, xs(s), 0);
	assertArrayEquals(new double[] {4}, ys(s), 0);

	a.rows.addElement(Source.row(9, 9));
	a.fire(0, 0, 0);	// no ChartDataEvent: reset
	assertEquals(2, v.getNumSeries());
	// The added row becomes series 1, named by the source from its row number, 2.
	assertEquals("s2", v.getSeries(1).getName());
    }

    @Test
    public void editingWithoutAnEditableSourceChangesTheView() throws Exception {
	String path = file("ARRAY\n1 2\n3 4\n");
	ChartDataView v = view(new FileDataSource(path));
	v.getSeries(0).editPoint(1, 40);
	assertEquals(40, v.getSeries(0).getY(1), 0);
	// Rereading the file still gives 4, so the edit stayed in the view.
	assertEquals(4.0, new FileDataSource(path).getDataItem(1, 1));
    }
}
