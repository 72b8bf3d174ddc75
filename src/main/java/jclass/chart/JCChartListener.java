package jclass.chart;

/**
 *	A listener told by a chart when it has changed (it has laid out and
 *	recalculated its parts) and when it has been painted.  A JCChartLabel
 *	added to a chart is one.
 */
public interface JCChartListener extends java.util.EventListener {
    /** The chart has changed and has been laid out again. */
    void changeChart(JCChartEvent evt);

    /** The chart has been painted. */
    void paintChart(JCChart chart);
}
