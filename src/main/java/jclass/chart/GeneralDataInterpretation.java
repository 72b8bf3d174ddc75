package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;

//////////////////////////////////////////////////////////////////////////////
// GeneralDataInterpretation
class GeneralDataInterpretation extends DataInterpretation
				implements JCSerializable {


    GeneralDataInterpretation(ChartDataView dataView) {
        super(dataView);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Create a set of series from a Chartable based on row pairing data.
    // That is, if we have an XY chart with 4 rows, we will get 2 series since rows
    // 1+2 create 1 series and rows 3+4 create the other.
    //

    void loadData(Chartable userData) {
        int numRows = userData.getNumRows();

        // Fewer than two rows cannot form an x/y pair, so the existing series are left as they are
        // rather than cleared.
        if (numRows < 2) return;

        // Integer division drops an odd trailing row. For example, 5 rows give 2 series, built
        // from rows 0+1 and 2+3, and row 4 is ignored.
        ChartDataViewSeries[] newSeries
            = new ChartDataViewSeries[numRows/2];
        // The caller's batch state is saved and restored at the end, so the view sees the clear
        // and the rebuild as one batch without forcing batching off afterwards.
        boolean batch = view.getIsBatched();

        view.setIsBatched(true);
        view.setSeries(null);  // clean up the series if any

        view.setX(null);  // clean up, don't use x data
        // now set up the series for the new data vector
        for (int i = 0; (i+1) < numRows; i+=2) {
            // The series index is the pair index, so rows 4 and 5 become series 2. That index is
            // also the series' drawing order.
            int series = i / 2;
            ChartDataViewSeries newSeriesObj = new ChartDataViewSeries(
                view.toDoubleArray(userData.getRow(i)),
                view.toDoubleArray(userData.getRow(i+1)), view);

            newSeries[series] = newSeriesObj;
            newSeriesObj.setDrawingOrder(series);
        }

        view.setSeries(newSeries);
        view.changed = true;
        view.setIsBatched(batch);
    }


    //////////////////////////////////////////////////////////////////////////////
    // Create a set of direct series from a Chartable based on row pairing data.
    // That is, if we have an XY chart with 4 rows, we will get 2 series since rows
    // 1+2 create 1 series and rows 3+4 create the other.
    //

    void loadDirectData(Chartable userData) {
        int numRows = userData.getNumRows();

        if (numRows < 2) return;

        // now set up the series for the new data vector
        for (int i = 0; (i+1) < numRows; i+=2) {
            // One new direct series is appended per row pair, after any series the view already
            // holds. No data arrays are copied here.
            DirectChartDataViewSeries newSeriesObj = new DirectChartDataViewSeries((DirectChartDataView) view);
            view.addSeries(newSeriesObj);
        }
        view.setChanged(true);
    }


    //////////////////////////////////////////////////////////////////////////////
    // Edit a single coordinate in our data
    //

    boolean editPoint(int series, int point, double newval) {
        // Only the y row of a pair is written. Series 3 maps to row 7.
        return ((EditableChartable)view.dataSource).setDataItem(series * 2 + 1,
					     point,
					     new Double(newval));
    }
            

    //////////////////////////////////////////////////////////////////////////////
    // Modify the array containing the user data.  We'll handle the data view
    // arrays specially, no need to re-create the whole internal array.
    //

    void changeValue(int row, int col) {
        double newval = ((Number)view.dataSource.getDataItem (row, col)).doubleValue();
        ChartDataViewSeries series = view.getSeries(row / 2);

        // Row parity picks the coordinate: even rows are x, odd rows are y. Row 5, column 2
        // updates y[2] of series 2.
        if ((row % 2) == 0)
            series.getX()[col] = newval;
        else
            series.getY()[col] = newval;
    }
    
    void addValue(int row, int col) {
        ChartDataViewSeries seriesObj;
        seriesObj = view.getSeries()[row / 2];
        double[] oldvec, newvec;

        if ((row % 2) == 0)
            oldvec = seriesObj.getX();
        else
            oldvec = seriesObj.getY();

        // The inserted value is read back from the data source at (row, col), so the source must
        // already hold it. Elements before col keep their index and the rest shift right: with old
        // length 3 and col 1, old[0] goes to new[0] and old[1..2] go to new[2..3].
        newvec = new double[oldvec.length + 1];
        if (col != 0) 
            System.arraycopy(oldvec, 0, newvec, 0, col);
        newvec[col] = ((Number)view.dataSource.getDataItem(row, col)).doubleValue();
        if (col != (newvec.length - 1))
            System.arraycopy(oldvec, col, newvec, col + 1, newvec.length - col - 1);

        if ((row % 2) == 0)
            seriesObj.setX(newvec);
        else
            seriesObj.setY(newvec);
    }

    void removeValue(int row, int col) {
        ChartDataViewSeries seriesObj;
        seriesObj = view.getSeries()[row / 2];
        double[] oldvec, newvec;

        if ((row % 2) == 0)
            oldvec = seriesObj.getX();
        else
            oldvec = seriesObj.getY();

        // This mirrors addValue. With old length 4 and col 1, old[0] is kept and old[2..3] move to
        // new[1..2].
        newvec = new double[oldvec.length - 1];
        System.arraycopy(oldvec, 0, newvec, 0, col);
        System.arraycopy(oldvec, col+1, newvec, col, newvec.length - col);

        if ((row % 2) == 0)
            seriesObj.setX(newvec);
        else
            seriesObj.setY(newvec);
    }

    void changeRow(int row, int col) {
        int series = row / 2;
        ChartDataViewSeries seriesObj = view.getSeries(series);
        double[] newvec = view.toDoubleArray(view.dataSource.getRow(row));

        if ((row % 2) == 0)
            seriesObj.setX(newvec);
        else
            seriesObj.setY(newvec);
    }
    /**
     * Here row is taken as the x row of a new pair, and row+1 must exist as its y row. The new
     * series is appended at the end.
     */
    void addRow(int row, int col) {
        ChartDataViewSeries newObj = new ChartDataViewSeries(
            view.toDoubleArray(view.dataSource.getRow(row)),
            view.toDoubleArray(view.dataSource.getRow(row + 1)),
            view);
        view.addSeries(row / 2, newObj);
    }
    void removeRow(int row, int col) {
        // Removing either row of a pair removes the whole series.
        view.removeSeries(row / 2);
    }

    void changeColumn(int row, int col) {
        super.changeColumn(row, col);
    }
    void addColumn(int row, int col) {
        super.addColumn(row, col);
    }
    void removeColumn(int row, int col) {
        super.removeColumn(row, col);
    }

    void changePointLabel(int row, int col) {
        super.changePointLabel(row, col);
    }

    void changeSeriesName(int row, int col) {
        // Here row is a series index, not a data row.
        view.getSeries(row).setName(view.dataSource.getSeriesName(row));
    }

    void changeSeriesLabel(int row, int col) {
        view.getSeries(row).setLabel(view.dataSource.getSeriesLabel(row));
    }

    //////////////////////////////////////////////////////////////////////////////
    // Our DataSource says it's been completely reset
    //

    void reset(int row, int col) {
        // Create an internal data array from the DataSource's raw data
        loadData (view.dataSource);

        // Add Point label array
        String[] dataPointLabels = view.dataSource.getPointLabels();
        // If the source returns no point labels, the existing labels are kept.
        if (dataPointLabels != null) {
            view.pointLabels.removeAllElements();
            for (int i = 0; i < dataPointLabels.length; i++)
                view.pointLabels.addElement(dataPointLabels[i]);
        }

        // Set up the series names, labels from the DataSource
        for (int i = 0; i < view.getNumSeries(); i++) {
            ChartDataViewSeries seriesObj = view.getSeries(i);
            // The fields are assigned directly instead of through setName and setLabel.
            seriesObj.name = view.dataSource.getSeriesName(i);
            seriesObj.label = view.dataSource.getSeriesLabel(i);
        }

        view.name = view.dataSource.getName();
    }

    ///////////////////////////////////////////////////////////////
    // Interpretation-specific series access methods
    //
    Vector getXVector(int series) {
        // Series n uses data row 2n for x and row 2n+1 for y.
        return view.dataSource.getRow(series * 2);
    }
    Vector getYVector(int series) {
        return view.dataSource.getRow(series * 2 + 1);
    }

    double getX(int series, int coord) {
        Object data = view.dataSource.getDataItem(series * 2, coord);
        try {
            // A null or non-Number item becomes a RuntimeException with a fixed message, and the
            // original exception is dropped.
            return ((Number)data).doubleValue();
        } catch (Exception e) {
            throw new RuntimeException("Chartable returned bad data object");
        }
    }
    double getY(int series, int coord) {
        Object data = view.dataSource.getDataItem(series * 2 + 1, coord);
        try {
            return ((Number)data).doubleValue();
        } catch (Exception e) {
            throw new RuntimeException("Chartable returned bad data object");
        }
    }
}
