/*
 * Fixed set of three instances with codes 0, 1 and 2, each with a value equal to its code; VALUES
 * holds them in code order and BY_CODE maps each code to its instance.
 */
package app.core;

public final class Kind3 {
   public static final Kind3[] VALUES;
   public static final ByteObjectMap BY_CODE;
   public final int value;
   public final byte code;

   static {
      Kind3[] kinds = new Kind3[3];
      kinds[0] = new Kind3((byte)0, 0);
      kinds[1] = new Kind3((byte)1, 1);
      kinds[2] = new Kind3((byte)2, 2);
      VALUES = kinds;
      kinds = (Kind3[])VALUES.clone();
      BY_CODE = new ByteObjectMap();
      int count = kinds.length;

      for(int i = 0; i < count; ++i) {
         Kind3 kind = kinds[i];
         BY_CODE.put(kind.code, kind);
      }

   }

   public Kind3(byte code, int value) {
      this.value = value;
      this.code = code;
   }
}
