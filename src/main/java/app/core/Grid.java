/*
 * Plain mutable record of column and row counts, a Key bounds and two indices.
 */
package app.core;

public final class Grid {
  public int columnCount;
  public int rowCount;
  public Key bounds;
  public int startIndex;
  public int endIndex;
}
