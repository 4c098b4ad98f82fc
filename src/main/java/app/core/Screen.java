/*
 * A FloatRect that keeps a reference to its hosting FlexLayout.
 */
package app.core;

public final class Screen extends FloatRect {
   public static final ExPool TINY_POOL = new ExPool(2);
   public FlexLayout host;
}
