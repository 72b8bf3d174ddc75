// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * Event sent to a JCActionListener; its source is the widget that fired it.
 */
public class JCActionEvent extends java.util.EventObject {
    /**
     * Makes an action event from the given source.
     */
    public JCActionEvent(Object source) {
	super(source);
    }
}
