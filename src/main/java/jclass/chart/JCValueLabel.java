package jclass.chart;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;

//
// JCValueLabel
//

/**
 * A label on an axis, made of the value it marks and the text to display.
 * An axis uses the positioned label to place numbers along
 * it.
 */
public class JCValueLabel implements JCSerializable {

    /**
     * Retrieve the value that is marked on the axis by this axis label.
     * @return The value this axis label represents, i.e., the data value.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double arg) {
        // Only stores the value. It does not refresh the text or notify anyone.
        if (value == arg) return;
        value = arg;
    }

    /**
     * Get the actual text displayed in the axis label.
     * @return The text displayed on the axis.
     */
    public String getText() { return label.getText(); }

    /**
     * Set the text of the label.
     * @param arg The new text to display.
     */
    public void setText(String arg) {
        label.setText(arg, true);
    }

    /**
     * The value of this label, not necessarily drawn, except as a text label.
     */
    double value = 0;

    /**
     * The text shown for this label.
     */
    ChartText label = new ChartText();

    /**
     * Get the ChartText object associated with this JCValueLabel.
     * @return The ChartText label.
     */
    public ChartText getChartText() {
        return label;
    }

    /**
     * Construct a JCValueLabel with a value of 0 and the default label.
     */
    public JCValueLabel() {
        super();
        value = 0;
    }

    /**
     * Construct a JCValueLabel with a value and text.
     * @param value The value to use for this label.
     * @param text The text to use for this label.
     * @param jcstring Whether to parse the text into JCString format.
     */
    public JCValueLabel(double value, String text, boolean jcstring) {
        super();
        this.value = value;
        label = new ChartText(null, text, jcstring);
    }

    /**
     * Construct a JCValueLabel with a value and text.
     * @param value The value to use for this label.
     * @param text The text to use for this label.
     */
    public JCValueLabel(double value, String text) {
        super();
        this.value = value;
        // Turning updateParent off stops the text change from being passed to the parent while the
        // label is being built.
        label.updateParent = false;
        label.setText(text, true);
        label.updateParent = true;
    }

    /**
     * The parent is set only if the label has none. Throws if arg is null, so the constructors
     * with an axis need a non-null axis.
     */
    void setParent(JCAxis arg) {
        if (label.parent == null)
            label.setParent(arg.chartArea);
        label.updateParent = false;
        label.setFont(arg.getFont());
        label.updateParent = true;
    }

    /**
     * Construct a JCValueLabel for a value on an axis.
     * @param axis The axis for this label; it must be non-null
     * to get font.
     * @param value The value to use for this label.
     * @param precision The precision passed to the label generator or formatter.
     */
    JCValueLabel(JCAxis axis, double value, int precision) {
        super();
        this.value = value;

        // The formatting of the value depends only on precision. A label generator, when present,
        // replaces the default formatting and the rotation.
        JCChartArea area = (axis == null ? null : axis.chartArea);
        if (axis != null && axis.labelGenerator != null)
            setGeneratedLabel(area, value, precision, axis.labelGenerator);
        else {
            String formatted = JCChartUtil.format(value, precision);
            label = new ChartText(area, formatted, false);
            label.updateParent = false;
            if (axis != null)
                label.setRotation(axis.annotationRotation);
            label.updateParent = true;
        }
        // Reached even when axis is null, in which case setParent throws.
        setParent(axis);
    }

    /**
     * Construct a JCValueLabel for a logarithmic position on an axis.
     * @param axis The axis for this label; it must be non-null
     * to get font.
     * @param exponent The exponent value to use for this label
     * (e.g. a value of 2 means a value of 100).
     * @param precision The precision passed to the label generator.
     */
    JCValueLabel(JCAxis axis, int exponent, int precision) {
        super();
        // For example, exponent 2 stores the value 100 but shows the text from logFormat(2).
        this.value = JCChartUtil.pow10(exponent);

        JCChartArea area = (axis == null ? null : axis.chartArea);
        // The generator receives the exponent, not the value 10^exponent.
        if (axis != null && axis.labelGenerator != null)
            setGeneratedLabel(area, exponent, precision, axis.labelGenerator);
        else {
            String formatted = JCChartUtil.logFormat(exponent);
            label = new ChartText(area, formatted, false);
            label.updateParent = false;
            if (axis != null)
                label.setRotation(axis.annotationRotation);
            label.updateParent = true;
        }
        setParent(axis);
     }

    private void setGeneratedLabel(ChartCanvas parent, double value, int digits, JCLabelGenerator labelGenerator) {
        if (labelGenerator == null)
            return;
        // A JCString or a ChartText is used as it is. Any other object becomes its toString()
        // text, which throws if makeLabel returns null.
        Object obj = labelGenerator.makeLabel(value, digits);
        if (obj instanceof JCString)
            label = new ChartText(parent, (JCString) obj);
        else if (obj instanceof ChartText) {
            label = (ChartText) obj;
            label.setParent(parent);
        } else {
            label = new ChartText(parent, obj.toString(), true);
        }
    }

    public String toString() {
        // Returns an empty string when the label has no contents, so it never returns null.
        return label.realContents == null ? "" : label.realContents.getString();
    }

} // class JCValueLabel
