package jclass.chart;

import java.util.Observable;

/** 
 * JCChart DirectChartDataView class.
 *
 * A DirectChartDataView reads the data for graphing directly
 * from its data source.
 */

public class DirectChartDataView extends ChartDataView
{

    //=============================================================
    //	CONSTRUCTOR
    //-------------------------------------------------------------
    /**
     *	Create data objects
     */
    DirectChartDataView(JCChart parent) {
    	super(parent);
    }

    //---------------------------------------
    //	Create data objects
    //---------------------------------------
    public DirectChartDataView() {
    }




    /**
     *  We need to implement this method to observe changes
     *  made to data.
     *  Merely calls setChanged().
     */
    public void	update(Observable o, Object arg) {
	setChanged(true);
    }












    public  String getName() {
    	// Fails if no data source has been set.
    	return dataSource.getName();
    }

    public  void setName() {
    }









    /**
     *  Load or reload data to be displayed on chart.
     *
     *  If the source is Observable, this view registers
     *  itself as an observer of it.
     */
    public synchronized void setDataSource(Chartable ds) {

    	this.dataSource = ds;

	// This result is replaced below by getDirectData, so only the later value is kept.
	this.dataInterpretation = DataInterpretation.getData(this, dataSource);

	// Observable sources notify update(), which just marks the view changed.
	if (ds instanceof Observable) {
	    // and we want to be an observer of this datasource
	    ((Observable)ds).addObserver(this);
	}

	// Read data from data source
	dataInterpretation = DataInterpretation.getDirectData(this,dataSource);

	// update was done.  Need to repaint
	setChanged(true);
    }










    //=============================================================
    //	Read fields
    //-------------------------------------------------------------


    /**
     * Get the label for a specific point.
     */
    public	String getPointLabel(int idx) {
    	// Indexes straight into the source's array; an out-of-range index throws.
    	return dataSource.getPointLabels()[idx];
    }


    /**
     * Point labels come from the data source; this does nothing.
     */
    public synchronized void	setPointLabel(int idx, String newPointLabel) {
    }



    /**
     * Get all the point labels for the series.
     */
    public	String[]	getPointLabels() {
    	return dataSource.getPointLabels();
    }


    /**
     * Point labels come from the data source; this does nothing.
     */
    public synchronized void	setPointLabels(String[]  newPointLabels) {
    }




    public ChartDataViewSeries addSeries(int idx) {
        ChartDataViewSeries	series = null;

	// The index is clamped to 0..size, so out-of-range values insert at the start or end.
	if (idx < 0) 
	    idx = 0;

	if (idx > this.series.size())
	    idx = this.series.size();

	// a series of this view, reading from its data source
	series = new DirectChartDataViewSeries(this);

	// The new series is drawn in the order of its insertion position.
	series.setDrawingOrder(idx);

	// Insert it at the given position
	this.series.insertElementAt(series, idx);

    	setChanged(true);
	return series;
    }








} // class DirectChartDataView
