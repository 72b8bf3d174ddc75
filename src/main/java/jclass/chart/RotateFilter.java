package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class RotateFilter extends java.awt.image.ImageFilter {
    RotateFilter(int rotation) { }
}
