package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 *	Triangle shape implementation: a triangle pointing up
 */
public class Triangle extends JCShape
    implements JCSerializable
{
    /**
     * Set to newSize.
     */
    protected void resize(int newSize) {
	if (size == newSize)
	    return;
	size = newSize;

	// Apex at the top centre, base along the bottom: size 10 gives (0,-5), (5,5), (-5,5).
	int i = size/2;
	// size/2 truncates, so size 11 gives the same points as size 10.
	x = new int[] { 0, i, -i };
	y = new int[] { -i, i, i };
    }
}
