package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The characteristics of a line (connecting polygon for charts
 * which connect the dots).
 * <p>Note: When you change the attributes of a JCLineStyle,
 * the change will be immediately applied to the line of every chart data
 * item that refers to this style.
 */
public class JCLineStyle extends JCStyle {

    /**
     * Instances are shared: every data item that holds this object sees a change at once.
     */
    int pattern = SOLID;
    int width = 1;
    Color color = null;
    static int defaultColorIndex = 0;
    /**
     * The next pattern handed out by getDefaultPattern; it cycles through SOLID..DASH_DOT and
     * never returns NONE.
     */
    static int defaultPattern = JCLineStyle.SOLID;

    // Defined pattern IDs.
    // NONE is a hollow line
    public final static int NONE = 0;
    public final static int SOLID = 1;
    public final static int LONG_DASH = 2;
    public final static int SHORT_DASH = 3;
    public final static int LSL_DASH = 4;
    public final static int DASH_DOT = 5;

    /**
     * Construct a line style with the specified attributes.
     * @param width The width of the line
     * @param color The color of the line
     * @param pattern The pattern the line takes.
     */
    public JCLineStyle(int width, Color color, int pattern) {
        super();
        this.width = width;
        this.color = color;
        this.pattern = pattern;
    }

    /**
     * Make one with standard defaults.
     * @param chart The chart whose plot area background is avoided
     *              when choosing the default color.
     * @return The new style.
     */
    public static JCLineStyle makeDefault(JCChart chart) {
        return new JCLineStyle(1, getDefaultColor(chart), getDefaultPattern());
    }

    /**
     * Draw the line.
     * @param g A graphics context
     * @param x1 Start horizontal location
     * @param y1 Start vertical location
     * @param x2 End horizontal location
     * @param y2 End vertical location
     */
    public void draw(Graphics g, int x1, int y1, int x2, int y2) {
        // Width 0 or less, or pattern NONE, draws nothing. The pattern and width are not applied
        // to g here; only the color is.
        if (pattern == NONE || width <= 0)
            return;
        // only set color if necessary
        if (g.getColor() != color)
            g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Get the type of line this style represents.
     * @return The pattern.
     */
    public int getPattern() {
        return pattern;
    }

    /**
     * Set the pattern of the line this style represents.
     * @param arg The pattern.
     */
    public synchronized void setPattern(int arg) {
        // Values outside NONE..DASH_DOT throw IllegalArgumentException, and the pattern stays as
        // it was.
        if (arg == pattern)
            return;
        switch (arg) {
            case NONE:
            case SOLID:
            case LONG_DASH:
            case SHORT_DASH:
            case LSL_DASH:
            case DASH_DOT: pattern = arg;
                setChanged(true);
                break;
            default: throw new IllegalArgumentException("Invalid value for Patter in JCLineStyle.  Should be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT");
        }
    }

    /**
     * Get the width of the line this style represents.
     * @return The width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set the width of the line this style represents.
     * Pass the width as an integer.  If the width is 0, no line is drawn.
     * @param arg An integer width for the line.
     */
    public synchronized void setWidth(int arg) {
        // Any int is accepted. A value of 0 or less hides the line in draw().
        if (width == arg) return;
        width = arg;
        setChanged(true);
    }

    /**
     * Get the color of the line this style represents.
     * @return The color.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Set the color of the line this style represents.
     * @param arg The new color.
     */
    public synchronized void setColor(Color arg) {
        if (color == arg) return;
        color = arg;
        setChanged(true);
    }

    /**
     * Takes the next color from the shared cycle. If it equals the plot background, that color is
     * skipped. The index wraps before the second read and again at the end. For example, with 4
     * colors and index 3: it reads [3], the index wraps to 0, then it reads [0] if [3] matched the
     * background.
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

    /**
     * Returns the current pattern and moves on, wrapping after DASH_DOT: SOLID, LONG_DASH, ...,
     * DASH_DOT, then SOLID again.
     */
    static int getDefaultPattern() {
        int tmp = defaultPattern++;
        if (defaultPattern > DASH_DOT)
            defaultPattern = SOLID;
        return tmp;
    }
} // class JCLineStyle
