package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 *	Diamond shape implementation
 */
public class Diamond extends JCShape
    implements JCSerializable
{
    /**
     * Set to newSize.
     */
    protected void resize(int newSize) {
	// Don't change if there is no change
	if (size == newSize)
	    return;
	    
	// Set the new size
	size = newSize;
	
	// Resize the x,y arrays for the new size
	x = new int[4];
	y = new int[4];
	
	// Set the points on the shape
	int i = size/2;
	// Vertices sit on the axes at half the size, so size 10 gives (-5,0), (0,-5), (5,0), (0,5);
	// integer division drops the odd pixel.
	x[0] = -i; 	y[0] = 0;
	x[1] = 0;	y[1] = -i;
	x[2] = i;	y[2] = 0;
	x[3] = 0;	y[3] = i;
    }
}
