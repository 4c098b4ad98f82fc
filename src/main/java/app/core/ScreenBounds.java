/*
 * Holds four mutable float edges and a ColorValue target, with no behaviour.
 */
package app.core;

public final class ScreenBounds {
   public float left;
   public float top;
   public float right;
   public float bottom;
   public ColorValue target;
}
