package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public abstract class JCShape {
    int size;
    int[] x;
    int[] y;
    protected abstract void resize(int newSize);
    public void draw(java.awt.Graphics g, int x, int y) { }
}
