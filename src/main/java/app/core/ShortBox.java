package app.core;

/** Mutable holder for a single short value. */
public final class ShortBox {
   /**
    * Starts at zero, and callers read and write the field directly.
    */
   public short value;

   public ShortBox() {
   }
}
