package jclass.chart;

/**
 *	A double property whose value is either derived by the chart (isDefault)
 *	or set explicitly by the user.
 */
public class DerivedDouble implements java.io.Serializable {
    /** the current value */
    double value;
    /** true while the value is derived rather than set */
    boolean isDefault;

    public DerivedDouble(double value, boolean isDefault) {
	// isDefault is true for a value the chart derived, false for one the user set.
	this.value = value;
	this.isDefault = isDefault;
    }
}
