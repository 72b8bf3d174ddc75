package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCFillStyle extends JCStyle {
    static int defaultColorIndex;
    public JCFillStyle(Color color, int pattern) { }
    public static JCFillStyle makeDefault(JCChart chart) { return null; }
    public Color getColor() { return null; }
    public void setColor(Color color) { }
    public int getPattern() { return 0; }
    public void setPattern(int pattern) { }
    public Image getImage() { return null; }
    public void setImage(Image image) { }
    public void fillRect(Graphics g, int x, int y, int width, int height) { }
    public void fillOutlineRect(Graphics g, int x, int y, int width, int height, Color outline) { }
    public void fillImageRect(Graphics g, int x, int y, int width, int height, boolean positive, boolean isVertical) { }
    public void fillOutlinePolygon(Graphics g, Polygon p, Color outline) { }
    public void fillPolygonHighlight(Graphics g, Polygon p) { }
    public void fillPolygonShadow(Graphics g, Polygon p) { }
    public void fillOutlinePolygonHighlight(Graphics g, Polygon p, Color outline) { }
    public void fillOutlinePolygonShadow(Graphics g, Polygon p, Color outline) { }
}
