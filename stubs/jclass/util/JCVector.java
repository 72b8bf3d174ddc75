// Stands in for the maker's utility library jclass.util (outside code that can't be had).
package jclass.util;

import java.util.Vector;

/**
 * A java.util.Vector that can also be set by (index, element), growing as needed.
 */
public class JCVector extends Vector {
    /**
     * Makes an empty vector.
     */
    public JCVector() {
	super();
    }

    /**
     * Sets the element at index, first growing the vector with nulls if it is shorter.
     */
    public void setElementAt(int index, Object obj) {
	if (index >= size())
	    setSize(index + 1);
	super.setElementAt(obj, index);
    }
}
