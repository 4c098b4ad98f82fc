/*
 * Plain holder pairing a visibility flag with an ArrayBase selection.
 */
package app.core;

public final class SelectionState {
   public boolean visible;
   public ArrayBase selection;
}
