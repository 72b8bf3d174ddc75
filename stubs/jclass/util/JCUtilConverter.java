package jclass.util;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCUtilConverter {
    public static void waitForImage(Component c, Image img) { }
}
