/*
 * Plain holder of four integer rectangle edges, with no behaviour.
 */
package app.core;

public final class Bounds {
  public int left;
  public int top;
  public int right;
  public int bottom;
}
