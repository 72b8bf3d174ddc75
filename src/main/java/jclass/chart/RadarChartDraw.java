package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class RadarChartDraw extends ChartDraw {
    RadarChartDraw(ChartDataView view) { super(view); }
    public void draw(java.awt.Graphics g) { }
}
