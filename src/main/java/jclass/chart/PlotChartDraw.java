package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class PlotChartDraw extends ChartDraw {
    PlotChartDraw(ChartDataView view) { super(view); }
    public void draw(java.awt.Graphics g) { }
}
