package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface JCLabelGenerator {
    Object makeLabel(double value, int precision);
}
