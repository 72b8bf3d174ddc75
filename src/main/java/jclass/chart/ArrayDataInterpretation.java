/*
 * Maps a row-oriented Chartable onto a ChartDataView: row 0 holds the X values shared by every
 * series, and each later row r becomes series r-1, an offset every method keeps. loadData copies
 * each row into new series. loadDirectData creates one DirectChartDataViewSeries per Y row and
 * sets no X array. The change, add and remove callbacks update the view for single edits to the
 * source, and reset reloads everything, then recopies point labels, series names and the view
 * name.
 */
package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;

/**
 *  Interprets a Chartable whose first row holds the X values and
 *  whose remaining rows hold the Y values of each series.
 */
class ArrayDataInterpretation extends DataInterpretation implements JCSerializable 
{
	ArrayDataInterpretation(ChartDataView view)
	{
		super(view);
	}

	void loadData(Chartable data)
	{
		// First row is X values and remaining rows are Y values
		// Number of series is number of rows minus one

		int numRows=data.getNumRows();
		// With fewer than two rows there is no Y row, so the view is left exactly as it was.
		if(numRows<2)
			return;
		
		ChartDataViewSeries[] newSeries = new ChartDataViewSeries[numRows-1];
		// Batching is turned on for the rebuild and then set back to the caller's earlier state
		// rather than forced off.
		boolean backup = view.getIsBatched();
		view.setIsBatched(true);
		view.setSeries(null);
		view.setX(view.toDoubleArray(data.getRow(0)));
		for(int i=1;i<numRows;i++)
		{
			ChartDataViewSeries newSer =
				new ChartDataViewSeries(null,
							 view.toDoubleArray(data.getRow(i)),
							 view);

			newSeries[i-1] = newSer;
			// Drawing order follows source row order, so row 1 draws as order 0.
			newSer.setDrawingOrder(i-1);
		}

		view.setSeries(newSeries);
		view.changed = true;
		view.setIsBatched(backup);
	}

	void loadDirectData(Chartable data) 
	{
		int numRows=data.getNumRows();
		if(numRows<2)
			return;
		
		ChartDataViewSeries[] newSeries = new ChartDataViewSeries[numRows-1];
		boolean backup = view.getIsBatched();
		view.setIsBatched(true);		
		view.setSeries(null);
		for(int i=1;i<numRows;i++)
		{
			// The cast requires the view to be a DirectChartDataView; any other view throws
			// ClassCastException here.
			ChartDataViewSeries newSer =	new DirectChartDataViewSeries( (DirectChartDataView) view);
			newSeries[i-1] = newSer;
			newSer.setDrawingOrder(i-1);

		}

		view.setSeries(newSeries);
		view.changed = true;
		view.setIsBatched(backup);
	}
	
	boolean editPoint(int x, int y, double z) {
		// Source row x+1 is edited because row 0 holds X; the data source must be an
		// EditableChartable or the cast fails.
		return ((EditableChartable)view.dataSource).setDataItem(x+1,y,new Double(z));
	}

	void changeValue(int x, int y) {
		double val = ((Number) view.dataSource.getDataItem(x,y)).doubleValue();
		// Row 0 writes into the array returned by getX; any other row writes into series x-1's Y
		// array.
		if (x == 0)
			view.getX()[y] = val;
		else
			view.getSeries(x-1).getY()[y] = val;
	}
	
	void addValue(int x, int y) {
		double[] oldpts;
		if (x == 0)
			oldpts = view.getX();
		else
			oldpts = view.getSeries()[x-1].getY();
				
		double[] newpts = new double[oldpts.length+1];
		// Inserts the source value at index y, so {a,b,c} with y=1 becomes {a,new,b,c}; each copy
		// is skipped when its side is empty.
		if( y!= 0 )
			System.arraycopy(oldpts,0,newpts,0,y);
		newpts[y] = ((Number) view.dataSource.getDataItem(x,y)).doubleValue();
		if( y != newpts.length-1 )
			System.arraycopy(oldpts,y,newpts,y+1,newpts.length-y-1);

		if (x == 0)
			view.setX(newpts);
		else
			view.getSeries()[x-1].setY(newpts);
	}

	void removeValue(int x, int y) {
		double[] oldpts;
		if (x == 0)
			oldpts = view.getX();
		else
			oldpts = view.getSeries()[x-1].getY();
				
		// Later values shift down one, so {a,b,c} with y=1 becomes {a,c}; y must be a valid index
		// of the old array.
		double[] newpts = new double[oldpts.length-1];
		System.arraycopy(oldpts,0,newpts,0,y);
		System.arraycopy(oldpts,y+1,newpts,y,newpts.length-y);

		if (x == 0)
			view.setX(newpts);
		else
			view.getSeries()[x-1].setY(newpts);
	}
	
	void changeRow(int row, int column) {
		if (row == 0)
			view.setX(view.toDoubleArray(view.dataSource.getRow(0)));
		else { 
			ChartDataViewSeries[] sers = view.getSeries();
			ChartDataViewSeries tempSer = new ChartDataViewSeries(null,view.toDoubleArray(view.dataSource.getRow(row)),view);
			// The rebuilt series keeps the label and name of the series it replaces.
			tempSer.label = sers[row-1].label;
			tempSer.name = sers[row-1].name;
			sers[row-1] = tempSer;
			view.setSeries(sers);
		}
	}

	void addRow(int row, int column) {
		// Row 0 is the X row, not a series, so it has no series to add.
		if (row == 0)
			return;
		ChartDataViewSeries tempSeries = new ChartDataViewSeries(null,view.toDoubleArray(view.dataSource.getRow(row)),view);
		view.addSeries(row-1, tempSeries);
	}
	
	void removeRow(int row, int column) {
		if (row == 0)
			return;
		view.removeSeries(row-1);
	}
	
	void changeColumn(int row, int column) {
		super.changeColumn(row,column);
	}

	void addColumn(int row, int column) {
		super.addColumn(row,column);
	}
	
	void removeColumn(int row, int column) {
		super.removeColumn(row,column);
	}
	
	void changePointLabel(int row, int column) {
		super.changePointLabel(row,column);
	}

	void changeSeriesName(int row, int column) {
		if (row == 0)
			return;
		view.getSeries(row-1).setName(view.dataSource.getSeriesName(row));
	}
			
	void changeSeriesLabel(int row, int column) {
		if (row == 0)
			return;
		view.getSeries(row-1).setLabel(view.dataSource.getSeriesLabel(row));
	}
	
	void reset(int r, int c) {
		loadData(view.dataSource);
		// Point labels are replaced only when the source returns a list; null keeps the current
		// labels.
		String[] labels = view.dataSource.getPointLabels();
		if (labels != null) {
			view.pointLabels.removeAllElements();
			for (int i=0; i<labels.length; i++) 
				view.pointLabels.addElement(labels[i]);
		}
		for (int i=0; i<view.getNumSeries(); i++) {
			ChartDataViewSeries temp = view.getSeries(i);
			// Row 0 holds the X values, so series i comes from row i+1
			temp.name = view.dataSource.getSeriesName(i+1);
			temp.label = view.dataSource.getSeriesLabel(i+1);
		}
		view.name = view.dataSource.getName();
	}

    Vector getXVector(int series)
    {
        // Every series shares row 0 as its X values, so series is ignored.
        return view.dataSource.getRow(0);
    }

    Vector getYVector(int series)
    {
        return view.dataSource.getRow(series+1);
    }

    double getX(int series, int point)
    {
        Object x = view.dataSource.getDataItem(0,point);
        try{
            return ((Number)x).doubleValue();
        }catch(Exception e){
            // A null or non-Number item surfaces as this RuntimeException, and the original
            // exception is dropped.
            throw new RuntimeException("Chartable returned bad data object");
        }
    }

    double getY(int series, int point)
    {
        Object y = view.dataSource.getDataItem(series+1,point);
        try{
            return ((Number)y).doubleValue();
        }catch(Exception e){
            throw new RuntimeException("Chartable returned bad data object");
        }
    }

}
