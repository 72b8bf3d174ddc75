package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCBorderStyle {
    int type;
    int width;
    public JCBorderStyle() { }
    public JCBorderStyle(ChartRegion owner) { }
    public int getType() { return 0; }
    public void setType(int type) { }
    public int getWidth() { return 0; }
    public void setWidth(int width) { }
    public void draw(Graphics g, int x, int y, int width, int height, Color background, Color foreground) { }
}
