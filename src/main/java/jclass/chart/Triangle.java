package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class Triangle extends JCShape {
    protected void resize(int newSize) { }
}
