package jclass.chart;

/**
 *	Base of the chart parts that keep a changed flag, so that only what
 *	changed is recalculated before the next paint.
 */
public class TrackChange {
    /** true when this object must be recalculated */
    boolean changed = true;

    /**
     *	Sets the changed flag.  Subclasses override this to pass the
     *	change on to their parents.
     */
    public void setChanged(boolean value) {
	// Only this object's flag changes here; overrides add the passing on.
	changed = value;
    }

    /**
     *	Sets the changed flag.
     *	@param value the new changed state
     *	@param recurse true to go through setChanged(boolean), so that the
     *	change is passed on; false to set this object's flag alone
     */
    public void setChanged(boolean value, boolean recurse) {
	if (recurse) {
	    setChanged(value);
	}
	else {
	    // Skips any override, so no other object hears of the change.
	    changed = value;
	}
    }

    /** Returns the changed flag. */
    public boolean getChanged() {
	return changed;
    }

    /** Returns the changed flag. */
    public boolean isChanged() {
	return changed;
    }
}
