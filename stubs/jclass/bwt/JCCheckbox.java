// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * A check box: a java.awt.Checkbox, grouped and reported by JCCheckboxGroup.
 */
public class JCCheckbox extends java.awt.Checkbox {
    /**
     * Makes an unchecked box with the given label.
     */
    public JCCheckbox(String label) {
	super(label);
    }
}
