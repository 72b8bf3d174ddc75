package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The symbol at a data item along a line or at a cluster of similar data items.
 * If you modify a JCSymbolStyle, all chart items which refer to that style will
 * change when they are redrawn.
 */
public class JCSymbolStyle extends JCStyle {
    // Constant defining a symbol shape.

    /**
     * Constant: No symbol.
     */
    public final static int NONE = 0;
    /**
     * Constant: Circular symbol.
     */
    public final static int DOT = 1;
    /**
     * Constant: Rectangular symbol.
     */
    public final static int BOX = 2;
    /**
     * Constant: Triangular symbol.
     */
    public final static int TRIANGLE = 3;
    /**
     * Constant: Diamond shaped symbol.
     */
    public final static int DIAMOND = 4;
    /**
     * Constant: Starburst symbol.
     */
    public final static int STAR = 5;
    /**
     * Constant: Vertical line symbol.
     */
    public final static int VERT_LINE = 6;
    /**
     * Constant: Horizontal line symbol.
     */
    public final static int HORIZ_LINE = 7;
    /**
     * Constant: Cross symbol.
     */
    public final static int CROSS = 8;
    /**
     * Constant: Circle.
     */
    public final static int CIRCLE = 9;
    /**
     * Constant: Square.
     */
    public final static int SQUARE = 10;
    /**
     * Constant: Custom symbol, drawn by a JCShape set with setCustomShape().
     */
    public final static int OTHER = 11;  // use a custom shape to draw the symbol.
    /**
     * Upper bound of the default shape cycle. OTHER is left out, since it needs a custom shape
     * object.
     */
    public static int LAST = SQUARE;

    /**
     * TRIANGLE and DIAMOND are drawn only through customShape. setShape sets that field for them,
     * which the switch in draw() relies on.
     */
    int shape = DOT;
    Color color = null;
    int size = 6;
    JCShape customShape = null;
    static int defaultColorIndex = 0;
    static int defaultShape = DOT;

    /**
     * Construct a JCSymbolStyle with the particular attributes.
     * @param shape The shape of the symbol.
     * @param color The color of the symbol.
     * @param size The size of the symbol.
     */
    public JCSymbolStyle(int shape, Color color, int size) {
        super();
        // Goes through setShape so that TRIANGLE and DIAMOND get their shape objects and invalid
        // values throw. If the shape is DOT, the early return leaves customShape null.
        setShape(shape);
        this.color = color;
        this.size = size;
    }

    /**
     * Construct a style with standard defaults.
     * @param chart The chart whose plot area background is avoided
     *              when choosing the default color.
     * @return The new style.
     */
    public static JCSymbolStyle makeDefault(JCChart chart) {
        return new JCSymbolStyle(getDefaultShape(), getDefaultColor(chart), 6);
    }

    /**
     * Draw the symbol on this style at a particular location.
     * @param g A graphics context
     * @param x X location
     * @param y Y location
     */
    public void draw(Graphics g, int x, int y) {
        draw(g, x, y, size);
    }

    /**
     * Draw the symbol, specifying the size in this definition call.
     * @param g A graphics context
     * @param x X location
     * @param y Y location
     * @param size The size in which to draw the symbol
     */
    public void draw(Graphics g, int x, int y, int size) {
        // The color is always set, even when it is already current. A custom shape takes priority
        // over the shape code.
        g.setColor(color);
        if (customShape != null) {
            // Resizing changes the shared shape object, so later draws with another size see the
            // last size used.
            customShape.resize(size);
            customShape.draw(g, x, y);
            return;
        }
        // NONE and OTHER without a custom shape fall through the switch and draw nothing.
        switch (shape) {
           case DOT: g.fillOval(x - size / 2, y - size / 2, size, size);
                     break;
           case BOX: g.fillRect(x - size / 2, y - size / 2, size, size);
                     break;
           case STAR: g.drawLine(x - size / 2, y, x + size / 2, y);
                      g.drawLine(x, y - size / 2, x, y + size / 2);
                      // The diagonal arms reach half the size in length. For example, size 6 gives
                      // d = (int)(6/2.828) = 2.
                      int d = (int)(size / 2.8284271247461903); // size / (2 * sqrt2)
                      g.drawLine(x - d, y - d, x + d, y + d);
                      g.drawLine(x - d, y + d, x + d, y - d);
                      break;
           case VERT_LINE: g.drawLine(x, y - size / 2, x, y + size / 2);
                           break;
           case HORIZ_LINE: g.drawLine(x - size / 2, y, x + size / 2, y);
                            break;
           case CROSS: g.drawLine(x, y - size / 2, x, y + size / 2);
                       g.drawLine(x - size / 2, y, x + size / 2, y);
                       break;
           // Outline shapes use size-1 because AWT outlines cover width+1 pixels. With this, a
           // size-6 circle covers the same 6 pixels as a size-6 DOT.
           case CIRCLE: g.drawArc(x - size / 2, y - size / 2, size - 1, size - 1, 0, 360);
                        break;
           case SQUARE: g.drawRect(x - size / 2, y - size / 2, size - 1, size - 1);
                        break;
        } // switch
    }

    /**
     * Get the shape of the symbol.
     * An integer flag is returned, indicating which shape.
     * @return The shape of the symbol.
     */
    public int getShape() {
        return shape;
    }

    /**
     * Set the shape of the symbol.
     * Pass one of the shape constants like BOX or DOT.
     * @param arg A flag for the shape.
     */
    public synchronized void setShape(int arg) {
        // Returning early on the same shape keeps any custom shape already set. Other shapes
        // replace customShape or clear it.
        if (shape == arg) return;
        switch (arg) {
           case NONE:
           case DOT:
           case BOX:
           case STAR:
           case VERT_LINE:
           case HORIZ_LINE:
           case CROSS:
           case CIRCLE:
           case SQUARE:
           // Setting OTHER through this method clears customShape, so nothing is drawn until
           // setCustomShape is called.
           case OTHER: shape = arg;
                       customShape = null; break;
           case TRIANGLE: shape = arg;
                          customShape = new Triangle(); break;
           case DIAMOND: shape = arg;
                         customShape = new Diamond(); break;
           default: throw new IllegalArgumentException("Invalid value for Shape in JCSymbolStyle.");
        }
        setChanged(true);
    }

    /**
     * Get the color of the symbol.
     * @return The color.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Set the color of the symbol this style represents.
     * @param arg The new color.
     */
    public synchronized void setColor(Color arg) {
        if (color == arg) return;
        color = arg;
        setChanged(true);
    }

    /**
     * Get the size of the symbol.
     * @return The size.
     */
    public int getSize() {
        return size;
    }

    /**
     * Set the size of the symbol this style represents.
     * @param arg The new size.
     */
    public void setSize(int arg) {
        if (size == arg)
            return;
        size = arg;
        setChanged(true);
    }

    static int getDefaultShape() {
        // Cycles DOT..LAST. NONE is never handed out, nor TRIANGLE..OTHER beyond LAST.
        int tmp = defaultShape++;
        if (defaultShape > LAST)
            defaultShape = DOT;
        return tmp;
    }

    /**
     * Same skip-the-background cycle as JCLineStyle.getDefaultColor, but with its own counter.
     */
    static Color getDefaultColor(JCChart chart) {
        Color c = defaultColors[defaultColorIndex++];
        if (chart != null
            && chart.chartArea != null
            && c == chart.chartArea.getPlotArea().getBackground()) {
            if (defaultColorIndex >= defaultColors.length)
                defaultColorIndex = 0;
            c = defaultColors[defaultColorIndex++];
        }
        if (defaultColorIndex >= defaultColors.length)
            defaultColorIndex = 0;
        return c;
    }

    public JCShape getCustomShape() {
        return customShape;
    }

    /**
     * Set a custom shape to be the symbol for this style.
     * To stop using the custom shape for this style,
     * call this method with a value of null, and
     * the style will resort to a symbol with no shape.
     * @see jclass.chart.JCSymbolStyle#OTHER
     * @param arg An object that draws a symbol on a chart.
     */
    public synchronized void setCustomShape(JCShape arg) {
        if (customShape == arg) return;
        // A null argument switches the shape to NONE; a non-null one switches it to OTHER.
        if (arg == null)
            shape = NONE;
        else
            shape = OTHER;
        customShape = arg;
        setChanged(true);
    }
} // class JCSymbolStyle
