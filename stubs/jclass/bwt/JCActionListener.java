package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface JCActionListener extends java.util.EventListener {
    void actionPerformed(JCActionEvent e);
}
