package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public abstract class JCStyle {
    JCChartStyle parent;
    static Color[] defaultColors;
    public void setChanged(boolean value) { }
}
