// Stands in for the maker's utility library jclass.util (outside code that can't be had).
package jclass.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Image helpers.
 */
public class JCUtilConverter {
    /**
     * Waits until the image is fully built (or has failed), using a MediaTracker on the component.
     */
    public static void waitForImage(Component c, Image img) {
	MediaTracker tracker = new MediaTracker(c);
	tracker.addImage(img, 0);
	try {
	    tracker.waitForID(0);
	} catch (InterruptedException e) {
	    Thread.currentThread().interrupt();
	}
    }
}
