package jclass.bwt;

import java.awt.*;
import java.util.*;

/** SKELETON */
public interface JCSerializable extends java.io.Serializable {
}
