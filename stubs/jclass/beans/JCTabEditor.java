package jclass.beans;

import java.awt.*;
import java.util.*;

/** SKELETON */
public class JCTabEditor extends java.awt.Container {
    public JCTabEditor() { }
}
