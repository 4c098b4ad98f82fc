/*
 * Defines four fixed modes, each pairing a position index with a byte code. A code-to-mode map is
 * built once at class load so that fromByte can turn stored codes back into modes.
 */
package app.core;

public final class ModeKind {
   public final int index;
   public final byte code;

   /**
    * Codes run from -1 to 2, so each code is its index minus one.
    */
   public static final ModeKind NONE = new ModeKind(0, (byte)-1);
   public static final ModeKind NORMAL = new ModeKind(1, (byte)0);
   public static final ModeKind HIGH = new ModeKind(2, (byte)1);
   public static final ModeKind LOW = new ModeKind(3, (byte)2);

   public static final ModeKind[] VALUES = new ModeKind[]{NONE, NORMAL, HIGH, LOW};

   public static final ByteObjectMap lookup;

   static {
      ModeKind[] values = (ModeKind[])VALUES.clone();
      lookup = new ByteObjectMap();

      for(int i = 0; i < values.length; ++i) {
         ModeKind mode = values[i];
         lookup.put(mode.code, mode);
      }

   }

   public ModeKind(int index, byte code) {
      this.index = index;
      this.code = code;
   }

   /** The mode with this code; a code that names none fails. */
   public static ModeKind fromByte(byte code) {
      ModeKind mode = (ModeKind) lookup.get(code);
      EnumChecks.requireKnown(mode, ModeKind.class, code);
      return mode;
   }
}
