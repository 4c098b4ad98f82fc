/*
 * Plain mutable holder pairing a list with a dirty marker.
 */
package app.core;

public final class ListState {
   public boolean dirty;
   public ArrayBase list;
}
