/*
 * Builds fourteen instances with codes 0 through 13 once, at class load, and registers each in the
 * shared byCode map under its code for lookup by byte.
 */
package app.core;

public final class ActionType2 {
   public static final ByteObjectMap byCode;
   public final byte code;

   static {
      ActionType2[] types = new ActionType2[]{new ActionType2((byte)0), new ActionType2((byte)1), new ActionType2((byte)2), new ActionType2((byte)3), new ActionType2((byte)4), new ActionType2((byte)5), new ActionType2((byte)6), new ActionType2((byte)7), new ActionType2((byte)8), new ActionType2((byte)9), new ActionType2((byte)10), new ActionType2((byte)11), new ActionType2((byte)12), new ActionType2((byte)13)};
      byCode = new ByteObjectMap();

      for(ActionType2 type : types.clone()) {
         byCode.put(type.code, type);
      }

   }

   /**
    * The constructor is public, but only the fourteen instances built in the static block are put
    * into byCode.
    */
   public ActionType2(byte code) {
      this.code = code;
   }
}
