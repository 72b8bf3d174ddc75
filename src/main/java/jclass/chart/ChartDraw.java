package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
 *	A composite object that is used by the ChartDataView 
 *	to do the actual drawing.  No parts of the ChartDraw 
 *	composite are exposed to bean properties or methods.
 */
abstract class ChartDraw extends TrackChange implements Drawable, JCSerializable
{
    // Input
    int			chartType = -1;
    /**
     * Set by the constructor and used by recalc() and setChanged(); recalc() dereferences it
     * without a null check.
     */
    ChartDataView	dataObject = null;	// input to this object
    JCChartArea		chartArea = null;

    // Generated values
    int			numActiveDataSeries;

    // Constants
    public static final int BASE_MARGIN = 10;

    /**
     *  Allocate a ChartDraw object
     */
    public ChartDraw(ChartDataView dv)
    {
	// The chart area is read through dv before the null test below, so a null view throws here and
	// that test never sees null.
	dataObject = dv;

	// Identify chart area
	chartArea = dataObject.chart.chartArea;

	// Calculate chart type
	if (dataObject != null)
	    chartType = dataObject.getChartType();

    } // ChartDraw constructor
    

    /** 
     * Make a new ChartDraw object
     *
     */
    public static ChartDraw makeDrawObject(ChartDataView dv) {
	ChartDraw objectToReturn = null;

	// Only the listed type codes are accepted; any other value throws IllegalArgumentException, so
	// this never returns null.
	switch (dv.getChartType()) {
	    case 9:
		objectToReturn = new BarChartDraw(dv);
		break;
	
	    case 0:
	    case 1:
		objectToReturn = new PlotChartDraw(dv);
		break;

	    case 5:
		objectToReturn = new HiloChartDraw(dv);
		break;

	    case 7:
		objectToReturn = new CandleChartDraw(dv);
		break;

	    case 8:
	        objectToReturn = new AreaChartDraw(dv);
		break;

	    // Codes 3 and 4 both build a RadarChartDraw; 0 and 1 both build a PlotChartDraw.
	    case 3:
		objectToReturn = new RadarChartDraw(dv);
	        break;

	    case 4:
		objectToReturn = new RadarChartDraw(dv);
	        break;

	    case 2:
		objectToReturn = new PolarChartDraw(dv);
	        break;

	    case 10:
		objectToReturn = new SBarChartDraw(dv);
	        break;

	    case 11:
		objectToReturn = new PieChartDraw(dv);
	        break;

	    default:
		throw new IllegalArgumentException(
		"Illegal chart type specified in ChartDraw");
	}

	return objectToReturn;
    }

    
    /**
     *  Recalculate the numActiveDataSeries
     */
    public void recalc() {
	// Reset first so an empty or null series list leaves the count at zero rather than the
	// previous value.
	numActiveDataSeries = 0;

        ChartDataViewSeries[] set = dataObject.getSeries();

	if (set == null || set.length == 0) {
	    return;
	}

	int count;

	// Calculate the number of active series
	for (count=0; count < set.length; count++) {
	    // Only series reporting getIsShowing() count; hidden series still occupy slots in the
	    // array.
	    if (set[count].getIsShowing()) {
		numActiveDataSeries++;
	    }
	}
    }

    //-------------------------------------------------------------
    //  Set the changed flag
    //-------------------------------------------------------------
    /**
     * @param value boolean
     */
    public void setChanged(boolean value) {
	// Clearing the changed flag also clears the data view's flag without recursing into it, so one
	// clean draw marks both clean.
	super.setChanged(value);
	if (!changed && dataObject != null) {
	    dataObject.setChanged(false, false);
	}
    }

    /**
     * @param value boolean, the new changed state
     * @param recurse true to go through setChanged(boolean)
     */
    public void setChanged(boolean value, boolean recurse) {
	// With recurse true the one-argument override runs, so subclass behaviour applies; with false
	// the field is written directly and any override is skipped.
	if (recurse) {
	    setChanged(value);
	} else {
	    changed = value;
	    if (!changed && dataObject != null) {
		dataObject.setChanged(false, false);		
	    }
	}
    }
    
    //-------------------------------------------------------------
    //  This group of methods are defined here for
    //  convenience.  Not all ChartDraw types can
    //  define them.  Those that don't are defined
    //  here to do nothing.
    //-------------------------------------------------------
    /**
     *  Pick a point on the chart.
     */
    JCDataIndex pick(Point p, int resolution) {
	// Default for chart types without picking: no point is ever found.
	return null;
    }

    /**
     *	Find the screen location of the given point
     *	in the given series
     */
    Point unpick(int point, int series) {
	return null;
    }
	
    /**
     *  Find the selected point and set the starting edit point
     */
    void startEdit(JCDataIndex pt) {}
    
    
    /**
     *  Move the selected y point
     */
    void showEdit(JCDataIndex pt, int x, int y) {}


    /**
     *  Move the selected point and set its y position to the
     *  value at the given pixel location
     */
    int endEdit(JCDataIndex pt, int x, int y) {
	// Default for chart types without editing; -1 reports that no edit took place.
	return -1;
    }


    //-------------------------------------------------------
    //   Drawing Methods
    //-------------------------------------------------------

    /**
     *   Draw the drawable object
     */
    public abstract void draw(Graphics g);
    
}
