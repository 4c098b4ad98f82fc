/*
 * Value type pairing a byte code with an int value; all defined modes are indexed by code in the
 * BY_CODE registry when the class loads.
 */
package app.core;

public final class ScreenMode {
   public static final ScreenMode NONE = new ScreenMode((byte)0, 0);
   public static final EnumRegistry BY_CODE;
   public final byte code;
   public final int value;

   static {
      // Code 2 has no entry; codes 1 to 10 each take the value 2099 plus the code.
      ScreenMode[] modes = new ScreenMode[]{NONE, new ScreenMode((byte)1, 2100), new ScreenMode((byte)3, 2102), new ScreenMode((byte)4, 2103),
            new ScreenMode((byte)5, 2104), new ScreenMode((byte)6, 2105), new ScreenMode((byte)7, 2106), new ScreenMode((byte)8, 2107),
            new ScreenMode((byte)9, 2108), new ScreenMode((byte)10, 2109)}.clone();
      BY_CODE = new EnumRegistry();

      // Every listed mode, NONE included, is registered under its own code.
      for (ScreenMode mode : modes) {
         BY_CODE.put(mode.code, mode);
      }
   }

   public ScreenMode(byte code, int value) {
      this.code = code;
      this.value = value;
   }
}
