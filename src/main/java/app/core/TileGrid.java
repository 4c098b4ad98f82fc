/*
 * Holds a grid of slots indexed by row, then column. getCell returns null for any out-of-range
 * position, including negative indices, instead of throwing. Each column index is checked against
 * its own row's length, so rows may differ in length.
 */
package app.core;

public final class TileGrid {
   public int width;
   public int height;
   public short depth;
   public ArrayBasedSlot[][] cells;

   public ArrayBasedSlot getCell(short row, short column) {
      ArrayBasedSlot cell;
      if (row >= 0 && row < this.cells.length && column >= 0 && column < this.cells[row].length) {
         cell = this.cells[row][column];
      } else {
         cell = null;
      }

      return cell;
   }
}
