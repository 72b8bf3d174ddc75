package jclass.chart;

/**
 *	A location in data values: an X value and a Y value.
 */
public class JCDataCoord {
    /**
     * Package-private and not final; classes in this package may change them.
     */
    double x;
    double y;

    public JCDataCoord(double x, double y) {
	this.x = x;
	this.y = y;
    }
}
