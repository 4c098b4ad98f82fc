/*
 * Counts battle results per result code and keeps a history list, then publishes a new
 * SessionState2 built from the rules, history and counts after each result. The constructor gives
 * the same list and map to the first snapshot. record is synchronized, updates both before it
 * replaces the volatile series, and once the current series reports hasValue it logs an error
 * instead of recording.
 */
package app.core;

import java.util.ArrayList;

public final class BattleSeries {
   public static final Logger2 LOG;
   public static final BattleSeries DEFAULT;
   public volatile SessionState2 series;
   public final ParticleKind rules;
   public final ArrayList history;
   public final ByteIntMap counts;
   /** The options the battle runs with. */
   public final BattleOptions options = new BattleOptions();

   static {
      DEFAULT = new BattleSeries(ParticleKind.NONE);
      LOG = LoggerFactory.getLogger(BattleSeries.class);
   }

   public BattleSeries(ParticleKind rules) {
      ByteIntMap counts = new ByteIntMap();
      counts.fillValue = 0;
      counts.storedSize = 0;
      this.history = new ArrayList();
      this.counts = counts;
      this.rules = rules;
      this.series = new SessionState2(rules, this.history, counts);
   }

   public final synchronized void record(byte result) {
      if (this.series.hasValue) {
         LOG.error("Battle series is over", new IllegalStateException());
      } else {
         // Every negative code shares the key -1, so -5 and -2 are counted together.
         if (result < 0) {
            result = -1;
         }

         this.history.add(new AppHelper());
         ByteIntMap counts = this.counts;
         int slot = counts.insertKey(result);
         boolean added = false;
         // A negative insertKey result means the key is already present at slot -(result+1), so -4
         // is slot 3 and that count goes up by one; a non-negative result is a new slot whose
         // count starts at 1.
         if (slot < 0) {
            slot = -slot - 1;
            int[] values = counts.intValues;
            ++values[slot];
         } else {
            added = true;
            counts.intValues[slot] = 1;
         }

         byte key = counts.values[slot];
         if (added) {
            counts.afterInsert(counts.newlyAdded);
         }

         this.series = new SessionState2(this.rules, this.history, this.counts);
      }
   }
}
