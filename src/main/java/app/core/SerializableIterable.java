/*
 * Marker combining raw Iterable with Serializable, declaring no methods.
 */
package app.core;

import java.io.Serializable;

public interface SerializableIterable extends java.lang.Iterable, Serializable{
}
