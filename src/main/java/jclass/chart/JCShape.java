package jclass.chart;

import java.awt.Graphics;
import java.awt.Polygon;

/**
 * A custom symbol shape: a filled polygon, given as offsets from the
 * symbol's centre, which a subclass builds for each size.
 */
public abstract class JCShape {

    /** The size the offsets were built for. */
    int size = 0;

    /** Horizontal offsets of the vertices from the centre. */
    int[] x = new int[0];

    /** Vertical offsets of the vertices from the centre. */
    int[] y = new int[0];

    /**
     * Builds the vertex offsets for a symbol of the given size.
     * @param newSize the symbol size in pixels
     */
    protected abstract void resize(int newSize);

    /**
     * Fills the shape centred on (x, y) in the current colour.
     * @param g A graphics context
     * @param x Horizontal centre
     * @param y Vertical centre
     */
    public void draw(Graphics g, int x, int y) {
	// The length comes from x, so y must be at least as long or Polygon throws. A new Polygon each
	// time keeps the offsets untouched by translate.
	Polygon p = new Polygon(this.x, this.y, this.x.length);
	p.translate(x, y);
	g.fillPolygon(p);
    }
}
