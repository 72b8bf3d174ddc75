// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

import java.awt.TextField;
import java.awt.event.ActionListener;

/**
 * A one-line text field: a java.awt.TextField whose Enter is reported to JCActionListeners.
 */
public class JCTextField extends TextField {
    /**
     * Makes an empty field, 20 columns wide.
     */
    public JCTextField() {
	super(20);
    }

    /**
     * Adds a listener that gets a JCActionEvent (source: this field) each time Enter is pressed.
     */
    public void addActionListener(JCActionListener l) {
	addActionListener((ActionListener) e -> l.actionPerformed(new JCActionEvent(this)));
    }
}
