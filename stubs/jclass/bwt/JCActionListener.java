// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * Listener for the action (Enter) of a JCTextField.
 */
public interface JCActionListener extends java.util.EventListener {
    /**
     * Called when the action happens.
     */
    void actionPerformed(JCActionEvent e);
}
