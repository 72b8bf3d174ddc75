package jclass.chart;

/** 
 * JCChart DirectChartDataViewSeries class.
 *
 * A series of a DirectChartDataView; its values are read
 * directly from the parent's data source.
 */

public class DirectChartDataViewSeries extends ChartDataViewSeries
{

    //======================================================================
    //                        Initialization
    //----------------------------------------------------------------------
    /**
     *  Create an DirectChartDataViewSeries.  This is used to construct
     *	the DirectChartDataViewSeries.
     */
    public DirectChartDataViewSeries() {
    	// Values are read from the data source starting at index zero.
    	firstPoint = 0;
    }

   
    
    //======================================================================
    //                        Initialization
    //----------------------------------------------------------------------
    /**
     *	Create a series belonging to the given view
     */
    DirectChartDataViewSeries(DirectChartDataView parent) {
    	super(null, null, parent);
    	firstPoint = 0;
    }

    //=============================================================
    //                    Field Editing Methods
    //-------------------------------------------------------------

    //-------------------------------------------------------------
    // Methods to Edit point values
    //-------------------------------------------------------------
    /**
     *  Edit the value of a point on the plot.
     *  Marks the parent changed if the edit succeeded.
     */
    public void  editPoint(int pt, double newValue) {
    	// The parent is marked changed only when the edit is accepted.
    	if (parent.editPoint(this, pt, newValue))
	    parent.setChanged(true);
    }


    //======================================================================
    //                            Accessors
    //----------------------------------------------------------------------
    
   


    /**
     *	Return a refernce to the parent for internal functions
     */
    DirectChartDataView getParent() {
	return (DirectChartDataView) parent;
    }









    /**
     * Gets the name of this series.
     */
    public String	getName() {
    	// Name, label and all values are looked up by this series' current index in the parent, so
    	// reordering series changes what is read.
    	return parent.dataSource.getSeriesName(parent.getSeriesIndex(this)
    	    + (parent.dataSource.getDataInterpretation() == Chartable.ARRAY ? 1 : 0));
    }


    public synchronized void	setName(String newName) {
    }





    /*
     * Gets the label of this series.
     */
    public	String	getLabel() {
    	return parent.dataSource.getSeriesLabel(parent.getSeriesIndex(this)
    	    + (parent.dataSource.getDataInterpretation() == Chartable.ARRAY ? 1 : 0));
    }


    /*
     * The label comes from the data source; this does nothing.
     */
    public synchronized void	setLabel(String  newLabel) {
    }








    //===========================================================
    //		GETTING DATA FIELDS
    //===========================================================
    /**
     *  Get the maximum index available in the X vector.
     *  In other words, how long is the X vector.
     *  Needed for internal use.
     */
     int maxXIndex() {
    	// Returns the vector length, not the last index; e.g. 5 points gives 5.
    	return parent.dataInterpretation.getXVector(parent.getSeriesIndex(this)).size();
     }



    /**
     *  Get the maximum index available in the YVector.
     *  In other words, how long is the Y vector?
     *  Needed for internal use.
     */
     int maxYIndex() {
    	return parent.dataInterpretation.getYVector(parent.getSeriesIndex(this)).size();
     }
    																		 

    /**
     * Find the minimum and maximum X values in the array data.
     * @param u data structure for storing the return values
     */
     void getXMinMax(MinMax u) {
	// The parent's hole value is passed so the min/max search can skip those points.
	u.setMinMax(parent.dataInterpretation.getX(parent.getSeriesIndex(this)), parent.holeValue);
     }



    /**
     * Find the minimum and maximum Y values in the array data.
     * @param u data structure for storing the return values
     */
     void getYMinMax(MinMax u) {
	u.setMinMax(parent.dataInterpretation.getY(parent.getSeriesIndex(this)), parent.holeValue);
     }








    /**
     * Public methods to get X data point
     */
    public double getX(int i) {
        return parent.dataInterpretation.getX(parent.getSeriesIndex(this),i);
    }



    /**
     * Public methods to get Y data point
     */
    public double getY(int i) {
        return parent.dataInterpretation.getY(parent.getSeriesIndex(this),i);
    }


    /*
     *  Get all the X points of the series.
     */
    double[] getX() {
	return parent.toDoubleArray(parent.dataInterpretation.getXVector(parent.getSeriesIndex(this)));
    }


    /*
     *	Get the Y values for this series.
     */
    double[] getY() {
    	return parent.toDoubleArray(parent.dataInterpretation.getYVector(parent.getSeriesIndex(this)));
    }













     /**
	Data comes from the data source; the values are ignored.
     */
    void setX(double _x[])
    {
    }


     /**
	Data comes from the data source; the values are ignored.
     */
    void setY(double _y[])
    {
    }

}
