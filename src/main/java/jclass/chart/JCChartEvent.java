package jclass.chart;

/**
 *	Tells a JCChartListener that its chart (the source) has changed.
 */
public class JCChartEvent extends java.util.EventObject {
    /** Makes an event from the given chart. */
    public JCChartEvent(Object source) {
	// EventObject rejects a null source with IllegalArgumentException.
	super(source);
    }
}
