package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class Extents {
    int ortho;
    int minor;
    int major;
}
