package jclass.chart;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 *	A Chartable read from a URL, in the format of a data file
 *	(see FileDataSource).
 */
public class URLDataSource implements Chartable {

    /** The data, as read */
    FileDataSource data;

    /**
     *	Reads data from a URL.
     *	@param url the data's URL
     *	@exception IOException if the URL cannot be read or parsed
     */
    public URLDataSource(String url) throws IOException {
	// The whole source is read and parsed here, once; a malformed URL string throws
	// MalformedURLException, which is an IOException. The reader uses the platform's default
	// charset.
	data = new FileDataSource(new InputStreamReader(new URL(url).openStream()), url);
    }

    /** Returns the URL the data was read from. */
    public String getLocation() {
	// Every accessor answers from the data parsed in the constructor; the URL is never read again.
	return data.getLocation();
    }

    /** Returns ARRAY or GENERAL, as the first line says. */
    public int getDataInterpretation() {
	return data.getDataInterpretation();
    }

    /** Returns the NAME line's text, or the URL when there is none. */
    public String getName() {
	return data.getName();
    }

    /** Returns the POINTLABELS line's words, or null. */
    public String[] getPointLabels() {
	return data.getPointLabels();
    }

    /** Returns a series' word on the SERIESNAMES line, or null. */
    public String getSeriesName(int index) {
	return data.getSeriesName(index);
    }

    /** Returns a series' word on the SERIESLABELS line, or null. */
    public String getSeriesLabel(int index) {
	return data.getSeriesLabel(index);
    }

    /** Returns the number of data rows. */
    public int getNumRows() {
	return data.getNumRows();
    }

    /** Returns a data row: Doubles, with null for a missing value. */
    public Vector getRow(int row) {
	return data.getRow(row);
    }

    /** Returns one value of a data row: a Double, or null for a missing value. */
    public Object getDataItem(int row, int column) {
	return data.getDataItem(row, column);
    }
}
