package jclass.chart;

import java.awt.Color;

import jclass.bwt.JCSerializable;

/**
 * The base of the line, fill and symbol styles: it holds the colour cycle
 * that new default styles take their colours from, and passes a change of
 * the style on to the chart that shows it.
 */
public abstract class JCStyle implements JCSerializable {

    /**
     * The chart style this style belongs to; set by JCChartStyle.
     */
    JCChartStyle parent = null;

    /**
     * The colours handed out, in turn, to new default styles. Each style
     * class keeps its own place in the cycle, so the line, fill and symbol
     * of one new default chart style get the same colour.
     */
    static Color[] defaultColors = {
	Color.red, Color.blue, Color.green, Color.orange, Color.magenta,
	Color.cyan, Color.pink, Color.yellow, Color.gray, Color.darkGray
    };

    /**
     * Marks the chart that shows this style (the parent of its chart style)
     * changed, so it is drawn again with the new attributes.
     * @param value the new changed state
     */
    public void setChanged(boolean value) {
	// A style not yet in a chart style, or whose chart style has no parent, passes nothing on.
	if (parent != null && parent.parent != null)
	    parent.parent.setChanged(value);
    }
}
