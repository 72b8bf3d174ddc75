// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * Event sent to a JCItemListener: which item changed, and how.
 */
public class JCItemEvent extends java.util.EventObject {
    Object		item;
    int			stateChange;

    /**
     * Makes an item event.
     *
     * @param source	the group that fires it
     * @param item	the item (box) whose state changed
     * @param stateChange	1 selected, 2 deselected
     */
    public JCItemEvent(Object source, Object item, int stateChange) {
	super(source);
	this.item = item;
	this.stateChange = stateChange;
    }

    /**
     * The item (box) whose state changed.
     */
    public Object getItem() {
	return item;
    }

    /**
     * 1 if the item became selected, 2 if it became deselected.
     */
    public int getStateChange() {
	return stateChange;
    }
}
