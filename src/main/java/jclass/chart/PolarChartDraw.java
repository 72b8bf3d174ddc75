package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class PolarChartDraw extends ChartDraw {
    PolarChartDraw(ChartDataView view) { super(view); }
    public void draw(java.awt.Graphics g) { }
}
