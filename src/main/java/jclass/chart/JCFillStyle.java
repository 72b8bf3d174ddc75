package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * The characteristics of a fill: its color, its pattern, and an image
 * that bars can be filled with instead.
 * <p>Note: When you change the attributes of a JCFillStyle,
 * the change will be applied to every chart data item that refers to this style.
 */
public class JCFillStyle extends JCStyle {

    // Defined pattern IDs.
    /** No fill: the item is left hollow. */
    public final static int NONE = 0;
    /** Solid fill in the color. */
    public final static int SOLID = 1;
    /** A quarter of the pixels in the color. */
    public final static int PER_25 = 2;
    /** Every other pixel in the color. */
    public final static int PER_50 = 3;
    /** Three quarters of the pixels in the color. */
    public final static int PER_75 = 4;
    /** Horizontal stripes. */
    public final static int HORIZ_STRIPE = 5;
    /** Vertical stripes. */
    public final static int VERT_STRIPE = 6;
    /** Diagonal stripes, rising to the right. */
    public final static int DIAG_HATCHED = 7;
    /** Horizontal and vertical lines crossing. */
    public final static int CROSS_HATCHED = 8;

    // One 8x8 tile per pattern from PER_25 on; bit 7 of a row is its left pixel.
    private final static int[][] TILES = {
	{ 0x88, 0x22, 0x88, 0x22, 0x88, 0x22, 0x88, 0x22 },
	{ 0xaa, 0x55, 0xaa, 0x55, 0xaa, 0x55, 0xaa, 0x55 },
	{ 0x77, 0xdd, 0x77, 0xdd, 0x77, 0xdd, 0x77, 0xdd },
	{ 0xff, 0x00, 0x00, 0x00, 0xff, 0x00, 0x00, 0x00 },
	{ 0x88, 0x88, 0x88, 0x88, 0x88, 0x88, 0x88, 0x88 },
	{ 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40, 0x80 },
	{ 0xff, 0x80, 0x80, 0x80, 0xff, 0x80, 0x80, 0x80 }
    };

    Color color = null;
    int pattern = SOLID;
    transient Image image = null;
    /**
     * This counter is shared by every fill style and chart, and each getDefaultColor call moves it
     * on by one.
     */
    static int defaultColorIndex = 0;

    /**
     * Construct a fill style with the specified attributes.
     * @param color The color of the fill
     * @param pattern The pattern of the fill, one of NONE..CROSS_HATCHED
     */
    public JCFillStyle(Color color, int pattern) {
	super();
	this.color = color;
	this.pattern = pattern;
    }

    /**
     * Make one with standard defaults: a solid fill in the next default color.
     * @param chart The chart whose plot area background is avoided
     *              when choosing the default color.
     * @return The new style.
     */
    public static JCFillStyle makeDefault(JCChart chart) {
	return new JCFillStyle(getDefaultColor(chart), SOLID);
    }

    /**
     * Same skip-the-background cycle as JCLineStyle.getDefaultColor, with its own counter.
     */
    static Color getDefaultColor(JCChart chart) {
	// The colour at the current index is taken and the index moves on. A colour equal to the plot
	// background is passed over for the next one, wrapping first if the index ran off the end.
	Color c = defaultColors[defaultColorIndex++];
	if (chart != null
	    && chart.chartArea != null
	    && c == chart.chartArea.getPlotArea().getBackground()) {
	    if (defaultColorIndex >= defaultColors.length)
		defaultColorIndex = 0;
	    c = defaultColors[defaultColorIndex++];
	}
	// Wrap so the next call starts at the first colour. For example, with ten colours, taking
	// index 9 leaves the index at 0.
	if (defaultColorIndex >= defaultColors.length)
	    defaultColorIndex = 0;
	return c;
    }

    /**
     * Get the color of the fill.
     * @return The color.
     */
    public Color getColor() {
	return color;
    }

    /**
     * Set the color of the fill.
     * @param arg The new color.
     */
    public synchronized void setColor(Color arg) {
	// An unchanged colour returns early, so the chart is not marked changed for nothing.
	if (color == arg) return;
	color = arg;
	setChanged(true);
    }

    /**
     * Get the pattern of the fill.
     * @return The pattern.
     */
    public int getPattern() {
	return pattern;
    }

    /**
     * Set the pattern of the fill. Values outside NONE..CROSS_HATCHED throw
     * IllegalArgumentException and leave the pattern as it was.
     * @param arg The pattern.
     */
    public synchronized void setPattern(int arg) {
	// Setting the current pattern returns before the range check and marks nothing changed.
	if (pattern == arg) return;
	if (arg < NONE || arg > CROSS_HATCHED)
	    throw new IllegalArgumentException("Invalid value for Pattern in JCFillStyle.  Should be one of NONE..CROSS_HATCHED");
	pattern = arg;
	setChanged(true);
    }

    /**
     * Get the image bars are filled with, or null when they are filled with the color.
     * @return The image.
     */
    public Image getImage() {
	return image;
    }

    /**
     * Set an image to fill bars with instead of the color; null goes back to the color.
     * @param arg The image.
     */
    public synchronized void setImage(Image arg) {
	if (image == arg) return;
	image = arg;
	setChanged(true);
    }

    /**
     * Fill a rectangle in the color and pattern.
     */
    public void fillRect(Graphics g, int x, int y, int width, int height) {
	fill(g, new Rectangle(x, y, width, height), color);
    }

    /**
     * Fill a rectangle, then draw its outline in the given color.
     */
    public void fillOutlineRect(Graphics g, int x, int y, int width, int height, Color outline) {
	fillRect(g, x, y, width, height);
	g.setColor(outline);
	g.drawRect(x, y, width, height);
    }

    /**
     * Fill a rectangle with copies of the image, laid from the bar's base: the
     * bottom of an upward bar, the top of a downward one, the left end of a
     * horizontal bar running right and the right end of one running left.
     * @param positive true when the bar runs up (or right) from its base
     * @param isVertical true when the x axis is vertical, so the bar is horizontal
     */
    public void fillImageRect(Graphics g, int x, int y, int width, int height,
			      boolean positive, boolean isVertical) {
	// image must be set. A size of -1 means the image is not loaded yet, and then nothing is
	// drawn.
	int iw = image.getWidth(null);
	int ih = image.getHeight(null);
	if (iw <= 0 || ih <= 0)
	    return;
	// The copy is clipped to the bar, so the tiles at the far end are cut off rather than spilling
	// out.
	Graphics c = g.create(x, y, width, height);
	for (int i = 0; i < width; i += iw) {
	    for (int j = 0; j < height; j += ih) {
		// Tiles are laid from the right edge. A width of 50 with a 20-pixel image gives tx 30, 10
		// and -10, and the last tile is clipped at the left.
		int tx = (isVertical && !positive) ? width - i - iw : i;
		// An upward bar is laid from its bottom edge in the same way.
		int ty = (!isVertical && positive) ? height - j - ih : j;
		c.drawImage(image, tx, ty, null);
	    }
	}
	c.dispose();
    }

    /**
     * Fill a polygon, then draw its outline in the given color.
     */
    public void fillOutlinePolygon(Graphics g, Polygon p, Color outline) {
	fillOutline(g, p, color, outline);
    }

    /**
     * Fill a polygon in the lighter shade of the color: a 3D face towards the light.
     */
    public void fillPolygonHighlight(Graphics g, Polygon p) {
	fill(g, p, getHighlight());
    }

    /**
     * Fill a polygon in the darker shade of the color: a 3D face away from the light.
     */
    public void fillPolygonShadow(Graphics g, Polygon p) {
	fill(g, p, getShadow());
    }

    /**
     * Fill a polygon in the lighter shade, then draw its outline.
     */
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color outline) {
	fillOutline(g, p, getHighlight(), outline);
    }

    /**
     * Fill a polygon in the darker shade, then draw its outline.
     */
    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color outline) {
	fillOutline(g, p, getShadow(), outline);
    }

    // Fills p in c with the pattern, then draws its outline.
    private void fillOutline(Graphics g, Polygon p, Color c, Color outline) {
	fill(g, p, c);
	g.setColor(outline);
	g.drawPolygon(p);
    }

    /** The lighter shade: halfway from the color to white. */
    Color getHighlight() {
	// For example, red (255, 0, 0) becomes (255, 127, 127).
	return new Color((color.getRed() + 255) / 2, (color.getGreen() + 255) / 2,
			 (color.getBlue() + 255) / 2);
    }

    /** The darker shade of the color. */
    Color getShadow() {
	return color.darker();
    }

    // Fills s in c with the pattern; NONE fills nothing. The graphics' paint is restored after.
    private void fill(Graphics g, Shape s, Color c) {
	// NONE leaves the shape hollow, so only an outline, if any, is drawn.
	if (pattern == NONE)
	    return;
	// g must be a Graphics2D, or the cast throws ClassCastException.
	Graphics2D g2 = (Graphics2D) g;
	Paint old = g2.getPaint();
	if (pattern == SOLID) {
	    g2.setPaint(c);
	} else {
	    // A new ARGB image starts fully transparent, so unset pixels let the background show
	    // through.
	    BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
	    // PER_25 takes row 0 and CROSS_HATCHED takes row 6, so pattern must lie in
	    // PER_25..CROSS_HATCHED here.
	    int[] rows = TILES[pattern - PER_25];
	    for (int row = 0; row < 8; row++)
		for (int col = 0; col < 8; col++)
		    if ((rows[row] & (0x80 >> col)) != 0)
			tile.setRGB(col, row, c.getRGB());
	    // The tile is anchored at the origin, so the pattern lines up across neighbouring shapes.
	    g2.setPaint(new TexturePaint(tile, new Rectangle(0, 0, 8, 8)));
	}
	g2.fill(s);
	// Put the caller's paint back so the texture does not carry into later drawing.
	g2.setPaint(old);
    }
}
