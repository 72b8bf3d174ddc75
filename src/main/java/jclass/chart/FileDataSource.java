package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class FileDataSource implements Chartable {
    public FileDataSource(String location) throws Exception { }
    public String getName() { return null; }
    public String[] getPointLabels() { return null; }
    public String getSeriesName(int index) { return null; }
    public String getSeriesLabel(int index) { return null; }
    public int getNumRows() { return 0; }
    public Vector getRow(int row) { return null; }
    public Object getDataItem(int row, int column) { return null; }
}
