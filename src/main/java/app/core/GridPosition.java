/*
 * Mutable holder of three integer grid coordinates, read and written directly.
 */
package app.core;

public final class GridPosition {
   public int gridX;
   public int gridY;
   public int gridZ;
}
