package jclass.chart;

/**
 *	A String property whose value is either derived by the chart (isDefault)
 *	or set explicitly by the user.
 */
public class DerivedString implements java.io.Serializable {
    /** the current value */
    String value;
    /** true while the value is derived rather than set */
    boolean isDefault;

    public DerivedString(String value, boolean isDefault) {
	// isDefault is true for a value the chart derived, false for one the user set.
	this.value = value;
	this.isDefault = isDefault;
    }
}
