package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCLegend extends ChartCanvas {
    public int getAnchor() { return 0; }
    public void setAnchor(int anchor) { }
    public int getOrientation() { return 0; }
    public void setOrientation(int orientation) { }
}
