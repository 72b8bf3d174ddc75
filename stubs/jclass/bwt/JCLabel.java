// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * A one-line text label: a java.awt.Label that is laid out again when its text changes.
 */
public class JCLabel extends java.awt.Label {
    /**
     * Makes a label showing the given text.
     */
    public JCLabel(String text) {
	super(text);
    }

    /**
     * Shows the given text and lays the window out again to fit it.
     */
    public void setText(String text) {
	super.setText(text);
	revalidate();
    }
}
