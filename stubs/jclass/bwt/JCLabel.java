package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCLabel extends java.awt.Component {
    public JCLabel(String text) { }
}
