package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class PieChartDraw extends ChartDraw {
    PieChartDraw(ChartDataView view) { super(view); }
    public void draw(java.awt.Graphics g) { }
}
