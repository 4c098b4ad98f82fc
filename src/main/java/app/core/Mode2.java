/*
 * Three byte-coded modes, 0 to 2, are registered in BY_CODE at class load so a code can be looked
 * up; instances built later are not registered.
 */
package app.core;

public final class Mode2 {
   public static final Mode2 NONE = new Mode2((byte)0);
   public static final Mode2 SINGLE = new Mode2((byte)1);
   public static final Mode2 DOUBLE = new Mode2((byte)2);
   public static final ByteObjectMap BY_CODE = new ByteObjectMap();
   public final byte code;

   public Mode2(byte code) {
      this.code = code;
   }

   static {
      Mode2[] modes = new Mode2[]{NONE, SINGLE, DOUBLE};

      for(Mode2 mode : (Mode2[])modes.clone()) {
         BY_CODE.put(mode.code, mode);
      }
   }
}
