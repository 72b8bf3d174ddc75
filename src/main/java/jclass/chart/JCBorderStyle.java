package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;

/**
 * The border drawn around a chart region: its type and its width in pixels.
 * The 3D types are shaded from the region's background.
 */
public class JCBorderStyle implements JCSerializable {

    // Defined border types.
    /** No border. */
    public final static int NONE = 0;
    /** A groove: a sunken line beside a raised one. */
    public final static int ETCHED_IN = 1;
    /** A ridge: a raised line beside a sunken one. */
    public final static int ETCHED_OUT = 2;
    /** The region looks pressed in. */
    public final static int IN = 3;
    /** The region looks raised. */
    public final static int OUT = 4;
    /** A plain line in the foreground color. */
    public final static int PLAIN = 5;

    int type = NONE;
    int width = 1;

    /** The region that draws this border; it is marked changed when the border changes. */
    ChartRegion owner = null;

    /**
     * A border with no owner.
     */
    public JCBorderStyle() {
    }

    /**
     * A border drawn by the given region.
     * @param owner The region, or null.
     */
    public JCBorderStyle(ChartRegion owner) {
	this.owner = owner;
    }

    /**
     * Get the border type.
     * @return One of NONE..PLAIN.
     */
    public int getType() {
	return type;
    }

    /**
     * Set the border type. Values outside NONE..PLAIN throw
     * IllegalArgumentException and leave the type as it was.
     * @param arg The new type.
     */
    public synchronized void setType(int arg) {
	// The same value returns before the range check and does not mark the owner changed.
	if (type == arg) return;
	if (arg < NONE || arg > PLAIN)
	    throw new IllegalArgumentException("Invalid value for BorderType in JCBorderStyle.  Should be one of NONE, ETCHED_IN, ETCHED_OUT, IN, OUT or PLAIN");
	type = arg;
	if (owner != null)
	    owner.setChanged(true);
    }

    /**
     * Get the border width.
     * @return The width in pixels.
     */
    public int getWidth() {
	return width;
    }

    /**
     * Set the border width; 0 or less draws no border.
     * @param arg The new width in pixels.
     */
    public synchronized void setWidth(int arg) {
	// No range check here: 0 or a negative width just makes draw() loop no times.
	if (width == arg) return;
	width = arg;
	if (owner != null)
	    owner.setChanged(true);
    }

    /**
     * Draw the border inside the given rectangle, one ring a pixel of width.
     * @param background The region's background, which the 3D shades come from
     * @param foreground The region's foreground, the color of a PLAIN border
     */
    public void draw(Graphics g, int x, int y, int width, int height,
		     Color background, Color foreground) {
	// With no background, the 3D shades fall back to white and gray.
	Color light = background == null ? Color.white : background.brighter();
	Color dark = background == null ? Color.gray : background.darker();
	// Ring i is inset i pixels. NONE draws nothing, whatever the width.
	for (int i = 0; i < this.width && type != NONE; i++) {
	    // Top and left get c1, bottom and right c2. Etched types swap the two halfway in.
	    boolean outer = i < (this.width + 1) / 2;
	    Color c1, c2;
	    switch (type) {
		case PLAIN:	c1 = c2 = foreground; break;
		case IN:	c1 = dark; c2 = light; break;
		case OUT:	c1 = light; c2 = dark; break;
		case ETCHED_IN:	c1 = outer ? dark : light; c2 = outer ? light : dark; break;
		// This covers ETCHED_OUT, the reverse of ETCHED_IN.
		default:	c1 = outer ? light : dark; c2 = outer ? dark : light; break;
	    }
	    // r and b are the last pixels inside. A 10-wide box at x 0 gives r 9 for ring 0 and r 8
	    // for ring 1.
	    int l = x + i, t = y + i, r = x + width - 1 - i, b = y + height - 1 - i;
	    g.setColor(c1);
	    g.drawLine(l, t, r, t);
	    g.drawLine(l, t, l, b);
	    // The c2 lines are drawn last, so the bottom-left and top-right corner pixels end up in
	    // c2.
	    g.setColor(c2);
	    g.drawLine(l, b, r, b);
	    g.drawLine(r, t, r, b);
	}
    }
}
