package jclass.chart;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class ErrorDialog {
    static void raise(String message) { }
}
