package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface EditableChartable extends Chartable {
    boolean setDataItem(int row, int column, Object value);
}
