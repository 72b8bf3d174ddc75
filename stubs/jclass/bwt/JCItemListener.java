// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * Listener for the selection changes of a JCCheckboxGroup.
 */
public interface JCItemListener extends java.util.EventListener {
    /**
     * Called when a box of the group is selected or deselected.
     */
    void itemStateChanged(JCItemEvent e);
}
