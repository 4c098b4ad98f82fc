/*
 * Four fixed levels from 0 to 3; LOW and HIGH are the same instances as VALUES[0] and VALUES[3].
 */
package app.core;

public final class Tier7 {
   public static final Tier7 LOW = new Tier7(0);
   public static final Tier7 HIGH = new Tier7(3);
   public static final Tier7[] VALUES = new Tier7[]{LOW, new Tier7(1), new Tier7(2), HIGH};
   public final int level;

   public Tier7(int level) {
      this.level = level;
   }
}
