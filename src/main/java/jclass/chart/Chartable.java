package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface Chartable {
    String getName();
    String[] getPointLabels();
    String getSeriesName(int index);
    String getSeriesLabel(int index);
    int getNumRows();
    Vector getRow(int row);
    Object getDataItem(int row, int column);
}
