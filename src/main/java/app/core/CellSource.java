/*
 * A NameSource that also gives cell values by row and column, and a count through size2.
 */
package app.core;

public interface CellSource extends NameSource {
   Object getCellAt(int row, int column);

   Object getCell(int row, int column);

   int size2();
}
