// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * A titled panel of check boxes laid out in a row or a column. With radio behaviour on, the boxes
 * share a java.awt.CheckboxGroup, so only one is selected at a time. Each box the user selects or
 * deselects is reported to the JCItemListeners as a JCItemEvent whose item is that box.
 */
public class JCCheckboxGroup extends Panel {
    CheckboxGroup	group = null;
    Vector		listeners = new Vector();

    // Passes the AWT item events of the boxes on to the listeners.
    private final ItemListener	relay = e -> {
	JCItemEvent ev = new JCItemEvent(this, e.getItemSelectable(), e.getStateChange());
	for (int i = 0; i < listeners.size(); i++)
	    ((JCItemListener) listeners.elementAt(i)).itemStateChanged(ev);
    };

    /**
     * Makes an empty group showing the given title before its boxes, laid out in a row.
     */
    public JCCheckboxGroup(String title) {
	setOrientation(0);
	add(new Label(title));
    }

    /**
     * Lays the title and boxes out in a row (0) or a column (1).
     */
    public void setOrientation(int orientation) {
	setLayout(orientation == 1 ? new GridLayout(0, 1) : new GridLayout(1, 0));
    }

    /**
     * With radio behaviour on, selecting a box deselects the others.
     */
    public void setRadioBehavior(boolean radio) {
	group = radio ? new CheckboxGroup() : null;
	for (Component c : getComponents())
	    if (c instanceof Checkbox)
		((Checkbox) c).setCheckboxGroup(group);
    }

    /**
     * Selects the given box (no event is sent).
     */
    public void setCurrent(JCCheckbox box) {
	box.setState(true);
    }

    /**
     * Adds a listener for the boxes the user selects or deselects.
     */
    public void addItemListener(JCItemListener l) {
	listeners.addElement(l);
    }

    /**
     * Every box added joins the group.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
	if (comp instanceof Checkbox) {
	    ((Checkbox) comp).setCheckboxGroup(group);
	    ((Checkbox) comp).addItemListener(relay);
	}
	super.addImpl(comp, constraints, index);
    }
}
