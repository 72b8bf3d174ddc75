package jclass.chart;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *	A Chartable read from a data file.  The file holds whitespace-separated
 *	words, one line at a time; blank lines and lines starting with # are
 *	skipped.  The first line is the layout, ARRAY or GENERAL.  Then, in any
 *	order:
 *	<pre>
 *	NAME the view's name (the rest of the line)
 *	POINTLABELS label label ...
 *	SERIESNAMES name name ...     (one a series)
 *	SERIESLABELS label label ...  (one a series)
 *	1 2 ? 4                       (a data row; ? is a missing value)
 *	</pre>
 *	A missing value becomes the hole value of the view that shows it.
 */
public class FileDataSource implements Chartable {

    /** The word that stands for a missing value in a data row. */
    public static final String HOLE = "?";

    String	location;
    /**
     * Stays -1 until the layout line is read; a file without one throws after the loop.
     */
    int		layout = -1;
    String	name;
    String[]	pointLabels;
    String[]	seriesNames;
    String[]	seriesLabels;
    Vector	rows = new Vector();

    /**
     *	Reads a data file.
     *	@param path the file's path
     *	@exception IOException if the file cannot be read or parsed
     */
    public FileDataSource(String path) throws IOException {
	// The reader opened here is closed by the other constructor, also when parsing fails.
	this(new FileReader(path), path);
    }

    /**
     *	Reads data in the file format.
     *	@param location where the data came from, kept for getLocation()
     */
    FileDataSource(Reader in, String location) throws IOException {
	this.location = location;
	BufferedReader r = new BufferedReader(in);
	try {
	    String line;
	    for (int n = 1; (line = r.readLine()) != null; n++) {
		StringTokenizer t = new StringTokenizer(line);
		// The test uses the trimmed line, so an indented # line is skipped; a # after other words
		// starts no comment.
		if (!t.hasMoreTokens() || line.trim().startsWith("#"))
		    continue;
		// Keywords match in any case. NAME keeps the trimmed line after its four letters, inner
		// spaces and all: "name  Q1 totals" gives "Q1 totals".
		String word = t.nextToken().toUpperCase();
		// The first line that is neither blank nor a comment must be the layout; a keyword before
		// it throws.
		if (layout == -1) {
		    if (word.equals("ARRAY"))
			layout = ARRAY;
		    else if (word.equals("GENERAL"))
			layout = GENERAL;
		    else
			throw new IOException(location + ": ARRAY or GENERAL expected at line " + n);
		}
		else if (word.equals("NAME"))
		    name = line.trim().substring(4).trim();
		else if (word.equals("POINTLABELS"))
		    pointLabels = words(t);
		else if (word.equals("SERIESNAMES"))
		    seriesNames = words(t);
		else if (word.equals("SERIESLABELS"))
		    seriesLabels = words(t);
		else {
		    Vector row = new Vector();
		    // The line is tokenized again, because its first word was already consumed and
		    // upper-cased, and that word is a value too.
		    t = new StringTokenizer(line);
		    try {
			while (t.hasMoreTokens()) {
			    word = t.nextToken();
			    // Double.valueOf also takes forms such as "1e3" and "NaN". Any other word, an
			    // unknown keyword included, throws as a bad number.
			    row.addElement(word.equals(HOLE) ? null : Double.valueOf(word));
			}
		    } catch (NumberFormatException e) {
			throw new IOException(location + ": bad number at line " + n + ": " + word);
		    }
		    // Rows are not checked against each other and may differ in length.
		    rows.addElement(row);
		}
	    }
	} finally {
	    // The reader is closed even when a parse error throws.
	    r.close();
	}
	if (layout == -1)
	    throw new IOException(location + ": no data");
    }

    /** The remaining words of a line. */
    private static String[] words(StringTokenizer t) {
	String[] w = new String[t.countTokens()];
	for (int i = 0; i < w.length; i++)
	    w[i] = t.nextToken();
	return w;
    }

    /** An entry of a series array, indexed as getSeriesName. */
    private String seriesItem(String[] a, int index) {
	// In ARRAY, series indexes count from row 1 (row 0 is X), so index 1 reads the first word; in
	// GENERAL, index 0 does.
	if (layout == ARRAY)
	    index--;
	// A missing line, or one with too few words, gives null.
	return (a == null || index < 0 || index >= a.length) ? null : a[index];
    }

    /** Returns the path or URL the data was read from. */
    public String getLocation() {
	return location;
    }

    /** Returns ARRAY or GENERAL, as the first line says. */
    public int getDataInterpretation() {
	return layout;
    }

    /** Returns the NAME line's text, or the location when there is none. */
    public String getName() {
	return name != null ? name : location;
    }

    /** Returns the POINTLABELS line's words, or null. */
    public String[] getPointLabels() {
	return pointLabels;
    }

    /** Returns a series' word on the SERIESNAMES line, or null. */
    public String getSeriesName(int index) {
	return seriesItem(seriesNames, index);
    }

    /** Returns a series' word on the SERIESLABELS line, or null. */
    public String getSeriesLabel(int index) {
	return seriesItem(seriesLabels, index);
    }

    /** Returns the number of data rows. */
    public int getNumRows() {
	return rows.size();
    }

    /** Returns a data row: Doubles, with null for a missing value. */
    public Vector getRow(int row) {
	// A row outside 0 to getNumRows()-1 throws.
	return (Vector) rows.elementAt(row);
    }

    /** Returns one value of a data row: a Double, or null for a missing value. */
    public Object getDataItem(int row, int column) {
	// A column past the end of a short row throws.
	return getRow(row).elementAt(column);
    }
}
