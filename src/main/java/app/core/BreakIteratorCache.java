/*
 * Holds a Keys value and a TextBoundaryIterator in two public, mutable fields.
 */
package app.core;

public final class BreakIteratorCache {

   public Keys first;
   public TextBoundaryIterator second;
}
