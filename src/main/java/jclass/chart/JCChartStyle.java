package jclass.chart;

import java.awt.Color;
import java.awt.Image;

import jclass.bwt.JCSerializable;

/**
 * The style of a data item.  It specifies the line style, the color
 * (or image) with which a chart item is filled, and the color and shape of the
 * item's symbol.
 * <P>A JCChartStyle object is attached to a data item, such that the
 * chart item representing it is drawn with the line style and fill style.
 * To change the look of a data item, set the properties of this style.
 */
public class JCChartStyle implements JCSerializable {

    /**
     * Constructor.
     * This constructor sets arguments to all the style properties, instead
     * of to the default styles.
     * @param lineStyle The style of the line of this data item.
     * @param fillStyle The style with which this data item is filled.
     * @param symbolStyle The style of the symbol for this data item.
     */
    public JCChartStyle(JCLineStyle lineStyle, JCFillStyle fillStyle,
                        JCSymbolStyle symbolStyle) {
        // All three arguments must be non-null, since each subsidiary style gets this object as
        // its parent right away.
        super();
        this.lineStyle = lineStyle;
        this.fillStyle = fillStyle;
        this.symbolStyle = symbolStyle;
        // Each subsidiary style is linked back to this chart style, so a change to it can be
        // passed up through the parent chain.
        this.symbolStyle.parent = this;
        this.fillStyle.parent = this;
        this.lineStyle.parent = this;

        // The border is created here with type PLAIN and width 1; it is not taken from the arguments.
        borderStyle = new JCBorderStyle();
        borderStyle.type = JCBorderStyle.PLAIN;
        borderStyle.width = 1;
    }

    /**
     * No-argument constructor, using only
     * global default styles.
     * Null chart parameter.
     */
    public JCChartStyle() {
        super();
        // Each makeDefault call moves that style's shared default color counter on, so every new
        // default JCChartStyle gets the next color in the cycle.
        lineStyle = JCLineStyle.makeDefault(null);
        fillStyle = JCFillStyle.makeDefault(null);
        symbolStyle = JCSymbolStyle.makeDefault(null);
        symbolStyle.parent = this;
        fillStyle.parent = this;
        lineStyle.parent = this;

        borderStyle = new JCBorderStyle(null);
        borderStyle.type = JCBorderStyle.PLAIN;
        borderStyle.width = 1;
    }

    /**
     * Make a JCChartStyle with default values.
     * @param chart The chart on which this style applies to connect to
     *             for chart-by-chart default styles.
     * @return The new chart style.
     */
    public static JCChartStyle makeDefault(JCChart chart) {
        // The subsidiary styles take their colors from the chart, so a color equal to the plot
        // area background is skipped.
        JCChartStyle tmp = new JCChartStyle(JCLineStyle.makeDefault(chart), JCFillStyle.makeDefault(chart),
                JCSymbolStyle.makeDefault(chart));
        // With no chart, or a chart with no chart area, the parent stays null and changes are not
        // passed upward.
        tmp.parent = (chart == null ? null : chart.chartArea);
        return tmp;
    }
    /**
     *  A subsidiary style object which specifies the color, pattern, and width of a line.
     */
    JCLineStyle lineStyle = null;

    /**
     * Get the JCLineStyle used by this JCChartStyle.
     * @return The line style.
     */
    public JCLineStyle getLineStyle() {
        return lineStyle;
    }

    /**
     * Set the JCLineStyle used by this JCChartStyle.
     * Changes the style of the line displayed for this data item.
     * @param arg The new line style.
     */
    public synchronized void setLineStyle(JCLineStyle arg) {
        // Returning early on the same object avoids marking the parent changed for no reason. A
        // null argument that differs from the current style fails on the next line.
        if (lineStyle == arg) return;
        lineStyle = arg;
        lineStyle.parent = this;
        // Replacing the line style object marks the parent changed. Setting its attributes through
        // the setters below relies on the line style's own setChanged.
        if (parent != null)
            parent.setChanged(true);

    }

    /**
     * Get the current pattern (dash style) of the line displayed.
     * @return The line pattern of the line, or 0 if there
     * is no line style set.
     */
    public int getLinePattern() {
        if (lineStyle == null)
            return 0;
        else
            return lineStyle.getPattern();
    }

    /**
     * Set the pattern (dash style) of the line displayed for this data item.
     * @param arg The new pattern.
     */
    public void setLinePattern(int arg) {
        // A missing line style is created from the global defaults, which moves JCLineStyle's
        // default counters on. Its parent is not set to this object.
        if (lineStyle == null)
            lineStyle = JCLineStyle.makeDefault(null);

        lineStyle.setPattern(arg);
    }

    /**
     * Get the current width of the displayed line.
     * @return The line width, or 0 if there
     * is no line style set.
     */
    public int getLineWidth() {
        if (lineStyle == null)
            return 0;
        else
            return lineStyle.getWidth();
    }

    /**
     * Set the width of the displayed line.
     * @param arg The new width.
     */
    public synchronized void setLineWidth(int arg) {
        if (lineStyle == null)
            lineStyle = JCLineStyle.makeDefault(null);

        lineStyle.setWidth(arg);
    }

    /**
     * Get the current color of the line.
     * @return The line color, or null if there
     * is no line style set.
     */
    public Color getLineColor() {
        if (lineStyle == null) return null;
        return lineStyle.getColor();
    }

    /**
     * Set the color of the line for this data item.
     * @param arg The new color.
     */
    public synchronized void setLineColor(Color arg) {
        if (lineStyle == null)
            lineStyle = JCLineStyle.makeDefault(null);

        lineStyle.setColor(arg);
    }


    /**
     *  A subsidiary style object which specifies the shape, color, and size of a symbol.
     */
    JCSymbolStyle symbolStyle = null;

    /**
     * Get the JCSymbolStyle used by this JCChartStyle
     * @return The symbol style.
     */
    public JCSymbolStyle getSymbolStyle() {
        return symbolStyle;
    }

    /**
     * Set the JCSymbolStyle used by this JCChartStyle,
     * to change it to another style.
     * @param arg The new symbol style.
     */
    public synchronized void setSymbolStyle(JCSymbolStyle arg) {
        // Unlike setLineStyle and setFillStyle, this does not mark the parent changed.
        if (symbolStyle == arg) return;
        symbolStyle = arg;
        symbolStyle.parent = this;
    }

    /**
     * Find out the type of symbol which is displayed for this data item.
     * @return The current symbol shape, or 0 if
     * there is no current symbol style.
     */
    public int getSymbolShape() {
        if (symbolStyle == null)
            return 0;
        else
            return symbolStyle.getShape();
    }

    /**
     * Change the type of symbol which is displayed for this data item.
     * @param arg The new symbol shape.
     */
    public synchronized void setSymbolShape(int arg) {
        if (symbolStyle == null)
            symbolStyle = JCSymbolStyle.makeDefault(null);

        symbolStyle.setShape(arg);
    }

    /**
     * Get the color in which the symbol is displayed
     * for this data item.
     * @return The last color set for the symbol, or null if
     * there is no symbol style for this chart data item.
     */
    public Color getSymbolColor() {
        if (symbolStyle == null)
            return null;
        else
            return symbolStyle.getColor();
    }

    /**
     * Change the color of the symbol.
     * @param arg The new color.
     */
    public synchronized void setSymbolColor(Color arg) {
        if (symbolStyle == null)
            symbolStyle = JCSymbolStyle.makeDefault(null);

        symbolStyle.setColor(arg);
    }

    /**
     * Get the size of the symbol for this data item.
     * @return The current size, or if there is no current symbol style,
     * 0.
     */
    public int getSymbolSize() {
        if (symbolStyle == null)
            return 0;
        else
            return symbolStyle.getSize();
    }

    /**
     * Change the size of the symbol for this data item.
     * @param arg The new size.
     */
    public void setSymbolSize(int arg) {
        // A missing symbol style is created from the defaults, which moves both the default shape
        // and the default color counters on.
        if (symbolStyle == null)
            symbolStyle = JCSymbolStyle.makeDefault(null);

        symbolStyle.setSize(arg);
    }

    /**
     * Returns null when there is no symbol style. Otherwise returns that style's custom shape,
     * which is also set for TRIANGLE and DIAMOND.
     */
    public JCShape getSymbolCustomShape() {
        if (symbolStyle == null) return null;
        return symbolStyle.getCustomShape();
    }

    /**
     * Setting a custom shape also sets the symbol shape to OTHER, or to NONE when the argument is
     * null. The parent is marked changed as well.
     */
    public synchronized void setSymbolCustomShape(JCShape arg) {
        if (symbolStyle == null)
            symbolStyle = JCSymbolStyle.makeDefault(null);
        symbolStyle.setCustomShape(arg);
        if (parent != null)
            parent.setChanged(true);
    }


    /**
     * A subsidiary style object which specifies the color and pattern of a fill.
     */
    JCFillStyle fillStyle = null;

    /**
     * Get the JCFillStyle used by this JCChartStyle.
     * @return The fill style.
     */
    public JCFillStyle getFillStyle() {
        return fillStyle;
    }

    /**
     * Set the JCFillStyle used by this JCChartStyle.
     * @param arg The new fill style.
     */
    public synchronized void setFillStyle(JCFillStyle arg) {
        // Same identity check and parent link as setLineStyle. A null argument fails when its
        // parent is set.
        if (fillStyle == arg) return;
        fillStyle = arg;
        fillStyle.parent = this;
        if (parent != null)
            parent.setChanged(true);

    }

    /**
     * Get the color used to fill the current data item.
     * @return The fill color, or null if there is
     * no fill style set.
     */
    public Color getFillColor() {
        if (fillStyle == null)
            return null;
        else
            return fillStyle.getColor();
    }

    /**
     * Set the color used to fill the current data item.
     * @param arg The new fill color.
     */
    public synchronized void setFillColor(Color arg) {
        if (fillStyle == null)
            fillStyle = JCFillStyle.makeDefault(null);

        fillStyle.setColor(arg);
    }

    /**
     * Get the pattern in which the display is filled
     * for the current data item.
     * @return The pattern in which the display is filled,
     * or 0 if there is no fill style set.
     */
    public int getFillPattern() {
        if (fillStyle == null)
            return 0;
        else
            return fillStyle.getPattern();
    }

    /**
     * Set the pattern (halftone) in which the display is filled
     * for the current data item.
     * @param arg The new fill pattern.
     */
    public synchronized void setFillPattern(int arg) {
        if (fillStyle == null)
            fillStyle = JCFillStyle.makeDefault(null);

        fillStyle.setPattern(arg);
    }

    /**
     * Get the image with which the display is filled for
     * the current data item.
     * @return The image with which the display is filled, or
     * null if there is no fill style set.
     */
    public Image getFillImage() {
        if (fillStyle == null)
            return null;
        else
            return fillStyle.getImage();
    }

    /**
     * Set the image with which the display is filled
     * for the current data item.
     * @param arg The image to use.
     */
    public synchronized void setFillImage(Image arg) {
        if (fillStyle == null)
            fillStyle = JCFillStyle.makeDefault(null);

        fillStyle.setImage(arg);
    }

    /**
     * The parent of this style.
     */
    Changeable parent = null;

    /**
     * Reset the default color counters of the fill, line and symbol styles.
     */
    public static void resetDefaults() {
        // Reset the counters.
        JCFillStyle.defaultColorIndex = 0;
        // These counters are shared by every chart in the JVM, so resetting them changes which
        // color the next default style of any chart gets.
        JCLineStyle.defaultColorIndex = 0;
        JCSymbolStyle.defaultColorIndex = 0;
    }

    /**
     *  A subsidiary style object which specifies the type and width of a border.<p>
     */
    JCBorderStyle borderStyle = null;
} // class JCChartStyle
