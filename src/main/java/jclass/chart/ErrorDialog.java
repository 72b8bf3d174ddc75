package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Tells the user of an error: in a small dialog that nothing waits on where a
 * display exists, else on standard error.
 */
public class ErrorDialog extends Dialog {

    /** The dialog now showing, so that repeated raises while it is open do not stack up. */
    private static ErrorDialog showing = null;

    private ErrorDialog(String message) {
	// The dialog is modeless and has no owner frame, so raise() returns at once and no window is
	// needed.
	super((Frame)null, "Error", false);
	add(new Label(message), BorderLayout.CENTER);
	Button ok = new Button("OK");
	ok.addActionListener(e -> close());
	Panel buttons = new Panel();
	buttons.add(ok);
	add(buttons, BorderLayout.SOUTH);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		close();
	    }
	});
	pack();
	setLocationRelativeTo(null);
    }

    private void close() {
	dispose();
	// This takes the same lock as raise(), and the check stops a newer dialog from being
	// forgotten.
	synchronized (ErrorDialog.class) {
	    if (showing == this)
		showing = null;
	}
    }

    /**
     * Shows the message; a message already showing is not shown again.
     * @param message The text to show.
     */
    static synchronized void raise(String message) {
	if (GraphicsEnvironment.isHeadless()) {
	    System.err.println(message);
	    return;
	}
	if (showing != null) {
	    // Component 0 is the message label, added first. The same text already showing is left as
	    // it is.
	    if (message.equals(((Label)showing.getComponent(0)).getText()))
		return;
	    // A different message replaces the open dialog instead of stacking a second one.
	    showing.dispose();
	}
	showing = new ErrorDialog(message);
	showing.setVisible(true);
    }
}
