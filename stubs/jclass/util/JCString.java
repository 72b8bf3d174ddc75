package jclass.util;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCString {
    public static JCString parse(Component parent, String text) { return null; }
    public void draw(Component parent, Graphics g, Rectangle area, int adjust) { }
    public Dimension getSize(Component parent, Font font) { return null; }
    public String getString() { return null; }
}
