/*
 * Holds a single mutable short that starts at 0.
 */
package app.core;

public final class ValueHolder4 {
   public short value = 0;
}
