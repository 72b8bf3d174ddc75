package jclass.chart;

/**
 *	Something that a style or part can mark as changed, so that it is
 *	recalculated and repainted.
 */
public interface Changeable {
    /** Sets the changed flag. */
    void setChanged(boolean value);
}
