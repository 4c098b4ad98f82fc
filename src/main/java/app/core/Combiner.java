/*
 * Declares a Tag that merges two objects into one result.
 */
package app.core;

public interface Combiner extends Tag {
   Object combine(Object first, Object second);
}
