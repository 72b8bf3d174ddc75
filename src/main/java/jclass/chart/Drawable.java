package jclass.chart;

import java.awt.Graphics;

/**
 *	A part of the chart that recalculates itself and draws itself.
 */
public interface Drawable {
    /** Draws this object. */
    void draw(Graphics g);

    /** Recalculates this object's values before drawing. */
    void recalc();
}
