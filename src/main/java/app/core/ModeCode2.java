/*
 * Defines mode codes 0, 1 and 2 and a map from code byte to instance. Only codes 0 and 1 have
 * named constants, so code 2 can be reached only through BY_CODE.
 */
package app.core;

public final class ModeCode2 {
   public static final ModeCode2 FIRST = new ModeCode2((byte)0);
   public static final ModeCode2 SECOND = new ModeCode2((byte)1);
   public static final ByteObjectMap BY_CODE;
   public final byte code;

   static {
      ModeCode2[] values = (ModeCode2[])new ModeCode2[]{FIRST, SECOND, new ModeCode2((byte)2)}.clone();
      BY_CODE = new ByteObjectMap();

      for(ModeCode2 mode : values) {
         BY_CODE.put(mode.code, mode);
      }

   }

   public ModeCode2(byte code) {
      this.code = code;
   }
}
