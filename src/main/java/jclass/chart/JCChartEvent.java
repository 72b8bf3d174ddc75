package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCChartEvent extends java.util.EventObject {
    public JCChartEvent(Object source) { super(source); }
}
