package jclass.chart;

/**
 *	A int property whose value is either derived by the chart (isDefault)
 *	or set explicitly by the user.
 */
public class DerivedInt implements java.io.Serializable {
    /** the current value */
    int value;
    /** true while the value is derived rather than set */
    boolean isDefault;

    public DerivedInt(int value, boolean isDefault) {
	// isDefault is true for a value the chart derived, false for one the user set.
	this.value = value;
	this.isDefault = isDefault;
    }
}
