/*
 * Produces a frame value for an input byte from a tick count built from the clock and the current
 * period. An idle pattern is returned until an input change starts a scripted run, either on the
 * first call or when the random roll is 0. A run steps through a table one entry per tick. While a
 * run is active, getPeriod returns 130.
 */
package app.core;

public final class SequenceCounter extends FrameCycle {
   public static final int[] EMPTY = new int[0];
   public static final int[] TABLE_A = new int[]{5, 5, 5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19};
   public static final int[] TABLE_B = new int[]{0, 0, 0, 1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19};
   public static final int[] TABLE_C = new int[]{0, 0, 0, 1, 2, 3};
   public static final int[] TABLE_D = new int[]{0, 0, 0, 1};
   public static final int[] TABLE_E = new int[]{0, 0, 0, 1, 2, 3, 4, 5, 6};
   public int lastInput;
   public boolean finished;
   public long lastTick;
   public int index;
   public boolean started;
   public int currentValue;
   public int[] table = EMPTY;

   public SequenceCounter(int first, int second) {
      super(first, second);
   }

   public final synchronized int computeNextValue(byte input) {
      if(input != this.lastInput) {
         int roll = RandomUtil.nextBelow(15);
         if(!this.started || roll == 0) {
            this.finished = true;
            this.started = true;
         }

         this.lastInput = input;
      }

      // tick counts whole periods in now + tickOffset. For example, 1300 with period 130 gives
      // tick 10.
      long tick = (Clock2.now + tickOffset) / (long)this.getPeriod();
      if(!this.finished) {
         if(input == 1 || input == 0) {
            // Input 1 alternates 11 and 12 from tick to tick, and input 0 alternates 7 and 8. For
            // example, tick 5 with input 1 gives 12.
            return this.currentValue = (input != 1?7:11) + (int)(tick % 2L);
         }

         if(input == 2) {
            this.currentValue = 1;
            return 1;
         }

         if(input == 3) {
            this.currentValue = 6;
            return 6;
         }
      }

      // Any input other than 0 to 3 reaches this point even when finished was false, so it starts
      // a run at once.
      this.finished = true;
      if(this.table == EMPTY) {
         int current = this.currentValue;
         // A run that begins from 11 or 12, the idle values for input 1, uses TABLE_A. Any other
         // value uses TABLE_B.
         this.table = current != 11 && current != 12?TABLE_B:TABLE_A;
      }

      // The index advances only when the tick changes, so repeated calls within one tick return
      // the same entry.
      if(tick != this.lastTick) {
         this.lastTick = tick;
         int previous = this.index;
         this.index = previous + 1;
         int[] steps = this.table;
         if(this.index >= steps.length) {
            // sequence exhausted: switch to the follow-up table for this input, or reset
            this.index = 0;
            // Once a follow-up table is exhausted, the else branch empties the table and clears
            // finished. The recursive call then returns the idle value for inputs 0 to 3, or the
            // first entry of a newly chosen follow-up table.
            if(steps != TABLE_C && input == 1) {
               this.table = TABLE_C;
            } else if(steps != TABLE_E && input == 3) {
               this.table = TABLE_E;
            } else if(steps != TABLE_D && input == 2) {
               this.table = TABLE_D;
            } else {
               this.table = EMPTY;
               this.finished = false;
            }

            return this.computeNextValue(input);
         }

         return this.currentValue = steps[this.index];
      }

      return this.currentValue = this.table[this.index];
   }

   @Override
   public final int getPeriod() {
      // Switching finished changes the period and with it the tick rate; when finished is false,
      // basePeriod is used.
      return this.finished?130:this.basePeriod;
   }

   @Override
   public final int getLimit() {
      throw null;
   }
}
