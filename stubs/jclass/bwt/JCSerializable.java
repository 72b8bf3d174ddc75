// Stands in for the maker's widget library jclass.bwt (outside code that can't be had).
package jclass.bwt;

/**
 * Marks the library's classes as serializable; a plain java.io.Serializable.
 */
public interface JCSerializable extends java.io.Serializable {
}
