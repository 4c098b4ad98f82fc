/*
 * Mutable record holding a type code, a subtype and a short length.
 */
package app.core;

public final class Header {
   public byte typeCode;
   public byte subtype;
   public short length;

   public Header() {
   }
}
