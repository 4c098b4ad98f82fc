/*
 * Plain mutable record of two boolean flags plus byte and short fields, with no methods or checks.
 */
package app.core;

public final class PlayerStatusFlags {
   public boolean enabledFlag;
   public boolean visibleFlag;
   public byte slotByte;
   public short levelShort;
   public byte tierByte;
   public byte rankByte;
   public byte modeByte;
   public short valueShort;
}
