package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface JCItemListener extends java.util.EventListener {
    void itemStateChanged(JCItemEvent e);
}
