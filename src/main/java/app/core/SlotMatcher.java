/*
 * A packet-typed condition that accepts a PetStats once slotCount pairs of matching conditions
 * have landed on the same target bit. It serializes its conditions after the type and count.
 * canAccept walks the slot conditions in order and stops at the first one with no target.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SlotMatcher extends Packet2 {
   public byte slotCount;
   public ThresholdCondition[] slots;

   @Override
   public final boolean canAccept(PetStats stats, Unit3 unit) {
      ThresholdCondition[] conditions;
      if ((conditions = this.slots) != null && stats != null) {
         int count = conditions.length;
         byte remaining = this.slotCount;
         // One bit per target bitIndex, flipped on each match, so a set bit means an odd number of
         // matches so far.
         int seenBits = 0;

         for(int index = 0; index < count; ++index) {
            ThresholdCondition condition = conditions[index];
            Callback5 target;
            if ((target = condition.target) == null) {
               break;
            }

            int bit = 1 << target.bitIndex;
            if (condition.canAccept(stats, null)) {
               // every second match on the same slot completes a pair and counts down
               if ((seenBits & bit) != 0) {
                  if (--remaining == 0) {
                     return true;
                  }
               }

               // Example: with slotCount 1 and matching targets with bitIndex 3, 5, 3, the first
               // two matches set bits 8 and 32. The third finds bit 8 already set and returns
               // true.
               seenBits ^= bit;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final int getPriority() {
      return this.slotCount;
   }

   @Override
   public final void write(ByteBuffer buffer) {
      buffer.put(this.type);
      buffer.put(this.slotCount);
      ThresholdCondition[] conditions;
      // Layout: the type byte, the slotCount byte and the condition count as one byte, followed by
      // each condition's own encoding.
      buffer.put((byte)(conditions = this.slots).length);
      int count = conditions.length;

      for(int index = 0; index < count; ++index) {
         ThresholdCondition condition = conditions[index];
         condition.write(buffer);
      }

   }

   public SlotMatcher(byte type) {
      super(type);
   }
}
