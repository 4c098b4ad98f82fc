/*
 * Pairs an owner with a fixed bit mask and an initially empty listener list; hasFlag is true when
 * any given bit is also set in the mask.
 */
package app.core;

import java.util.ArrayList;

public final class FlagSet {
   public final TimeSpan owner;
   public final ArrayList listeners;
   public final short mask;

   static {
      LoggerFactory.getLogger(FlagSet.class);
   }

   public final boolean hasFlag(short flags) {
      boolean result;
      // Example: mask 5 with flags 4 gives true; flags 2 gives false.
      if((this.mask & flags) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public FlagSet(TimeSpan owner, short mask) {
      ArrayList list = new ArrayList();
      this.listeners = list;
      this.owner = owner;
      this.mask = mask;
   }
}
