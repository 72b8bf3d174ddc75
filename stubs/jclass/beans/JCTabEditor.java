// Stands in for the maker's bean-support library jclass.beans (outside code that can't be had).
package jclass.beans;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * Base of property editors that are their own custom editor panel: holds the value being edited
 * and tells the property-change listeners when it is set. Subclasses build the panel and call
 * setValue(); the text and paint forms are not supported.
 */
public class JCTabEditor extends Panel implements PropertyEditor {
    Object			value = null;
    PropertyChangeSupport	support = new PropertyChangeSupport(this);

    /**
     * Makes an empty editor panel with no value.
     */
    public JCTabEditor() {
	super();
    }

    /**
     * Sets the value being edited and fires a property change to the listeners.
     */
    public void setValue(Object value) {
	Object old = this.value;
	this.value = value;
	support.firePropertyChange(null, old, value);
    }

    /**
     * The value being edited.
     */
    public Object getValue() {
	return value;
    }

    /**
     * False: the value is not painted.
     */
    public boolean isPaintable() {
	return false;
    }

    /**
     * Paints nothing.
     */
    public void paintValue(Graphics g, Rectangle box) {
    }

    /**
     * "null"; subclasses give the expression that recreates their value.
     */
    public String getJavaInitializationString() {
	return "null";
    }

    /**
     * Null: the value has no text form.
     */
    public String getAsText() {
	return null;
    }

    /**
     * Refused: the value has no text form.
     */
    public void setAsText(String text) {
	throw new IllegalArgumentException(text);
    }

    /**
     * Null: there are no tags to choose from.
     */
    public String[] getTags() {
	return null;
    }

    /**
     * This panel is the editor.
     */
    public Component getCustomEditor() {
	return this;
    }

    /**
     * True: getCustomEditor() gives this panel.
     */
    public boolean supportsCustomEditor() {
	return true;
    }

    /**
     * Adds a listener told each time the value is set.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
	support.addPropertyChangeListener(l);
    }

    /**
     * Removes a listener added by addPropertyChangeListener().
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
	support.removePropertyChangeListener(l);
    }
}
