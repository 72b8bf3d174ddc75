package jclass.chart;

/**
 * Makes the annotations of an axis in place of the formatted values
 * (see JCAxis.setLabelGenerator).
 */
public interface JCLabelGenerator {
    /**
     * Makes the label for one annotation.
     * @param value The value annotated; on a logarithmic axis the exponent of ten.
     * @param precision The axis precision.
     * @return A String, a JCString, a ChartText, or any object whose toString() is shown.
     */
    Object makeLabel(double value, int precision);
}
