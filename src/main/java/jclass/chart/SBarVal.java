package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class SBarVal {
    int nset_index;
    Point side_point0;
    Point side_point2;
    Point top_point;
}
