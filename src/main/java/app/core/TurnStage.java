/*
 * Creates sixteen TurnStage instances with byte codes 1 to 16 in a static block. VALUES keeps them
 * in code order, STAGE_15 keeps code 15, and lookup indexes each instance by its code.
 */
package app.core;

public final class TurnStage {
   public static final TurnStage STAGE_15;
   public static final TurnStage[] VALUES;
   public static final ByteObjectMap lookup;
   public final byte code;

   public TurnStage(int code) {
      this.code = (byte)code;
   }

   static {
      TurnStage[] stages = new TurnStage[]{
         new TurnStage(1),
         new TurnStage(2),
         new TurnStage(3),
         new TurnStage(4),
         new TurnStage(5),
         new TurnStage(6),
         new TurnStage(7),
         new TurnStage(8),
         new TurnStage(9),
         new TurnStage(10),
         new TurnStage(11),
         new TurnStage(12),
         new TurnStage(13),
         new TurnStage(14),
         STAGE_15 = new TurnStage(15),
         new TurnStage(16)
      };
      VALUES = (TurnStage[])stages.clone();
      lookup = new ByteObjectMap();

      // Each code is distinct, so no put overwrites another. For example, lookup maps code 15 to
      // the STAGE_15 instance.
      for (TurnStage stage : (TurnStage[])stages.clone()) {
         lookup.put(stage.code, stage);
      }
   }
}
