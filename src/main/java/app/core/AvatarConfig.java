/*
 * Holds one shared AvatarConfig whose 64 offsets start at zero and whose four layer entries start
 * null, plus two fixed four-entry int weight tables.
 */
package app.core;

public final class AvatarConfig {
   public static final AvatarConfig INSTANCE;
   public static final int[] DEFAULT_WEIGHTS;
   public static final int[] ALT_WEIGHTS;
   public SortedRegistry[] layers;
   public short[] offsets;

   static {
      AvatarConfig config = new AvatarConfig();
      config.offsets = new short[64];
      config.layers = new SortedRegistry[4];
      INSTANCE = config;
      DEFAULT_WEIGHTS = new int[]{300, 30, 30, 30};
      ALT_WEIGHTS = new int[]{882, 70, 45, 45};
   }
}
