/*
 * Holds an array of Bounds entries together with a separate int count.
 */
package app.core;

public final class SpriteSheetIndex {
   public Bounds[] entries;
   public int count;
}
