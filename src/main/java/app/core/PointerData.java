/*
 * Mutable holder pairing a target object with x and y offsets.
 */
package app.core;

public final class PointerData {
   public Object target;
   public float offsetX;
   public float offsetY;
}
