/*
 * Keeps a game clock that runs four times faster than the system clock, shifted back by
 * epochOffset and clockOffset, or pinned to hourOverride when that holds 1 to 24. Hour, minute,
 * day phase and period all come from getTotalSeconds when asked. Each run() call updates the
 * period and the day of week and runs the listener lists when either changes. A month value of 0
 * to 3 comes from the UTC calendar month, cached against monthCache, unless forcedState overrides
 * it.
 */
package app.core;


import java.util.ArrayList;
import java.util.GregorianCalendar;

import java.util.TimeZone;
public final class TimeOfDayTracker implements Runnable {
   public static final TimeOfDayTracker INSTANCE = new TimeOfDayTracker();
   public final IntervalTimer timeCache = new IntervalTimer(30000);
   public final IntervalTimer monthCache = new IntervalTimer(30000);
   public Tier3 period = Tier3.TIER_ONE;
   public int clockOffset;
   public int epochOffset;
   public int dayOfWeek = 0;
   /**
    * Values 1 to 24 pin the clock to that hour with minute 0; -1, 0 or anything above 24 lets the
    * real clock run.
    */
   public byte hourOverride = -1;
   public byte cachedMonth = -1;
   public final ArrayList listeners = new ArrayList();
   public final ArrayList dayListeners = new ArrayList();
   public byte forcedState = -1;

   public final void notifyListeners() {
      // The list's lock is held while iterating, so changes made under the same lock cannot
      // interleave with the loop.
      synchronized(this.listeners) {
         for (Runnable listener : (ArrayList<Runnable>)this.listeners) {
            listener.run();
         }
      }
   }

   public final int getHour() {
      // An override of 24 is returned as 24, while computed hours stay below 24.
      if (this.hourOverride > 0 && this.hourOverride < 25) {
         return this.hourOverride;
      } else {
         int t = this.getTotalSeconds();
         t %= 86400;
         return t / 3600;
      }
   }

   public final Tier3 getDayPhase() {
      int hour = this.getHour();
      return hour >= 6 && hour < 17 ? Tier3.TIER_ONE : Tier3.TIER_THREE;
   }

   public final void setForcedState(byte forcedState) {
      // Out-of-range input falls back to -1, which hands getMonth back to the calendar.
      if (forcedState < -1 || forcedState > 3) {
         forcedState = -1;
      }

      // The comparison happens before the store, so with month 2 already showing, forcing 2
      // notifies nobody.
      boolean changed = this.getMonth() != forcedState;
      this.forcedState = forcedState;
      if (changed) {
         this.notifyListeners();
      }
   }

   public final int getTotalSeconds() {
      if (this.hourOverride > 0 && this.hourOverride < 25) {
         return this.hourOverride * 3600;
      } else {
         // For example, 1000 real seconds past both offsets give 4000 game seconds, so a game day
         // of 86400 takes 21600 real seconds.
         int epochSeconds = (int)(System.currentTimeMillis() / 1000L) - this.epochOffset - this.clockOffset;
         return 4 * epochSeconds;
      }
   }

   @Override
   public final void run() {
      int hour = this.getHour();
      this.setPeriod(hour < 6 ? Tier3.TIER_FOUR : (hour < 11 ? Tier3.TIER_ZERO : (hour < 18 ? Tier3.TIER_ONE : (hour < 21 ? Tier3.TIER_TWO : Tier3.TIER_THREE))));
      // This is the day index, 0 to 6, of a 604800-second game week; for example, 200000 % 604800
      // / 86400 = 2.
      if (this.dayOfWeek != this.getTotalSeconds() % 604800 / 86400) {
         this.dayOfWeek = this.getTotalSeconds() % 604800 / 86400;
         this.notifyListeners();
         synchronized(this.dayListeners) {
            for (Runnable listener : (ArrayList<Runnable>)this.dayListeners) {
               listener.run();
            }
         }
      }

      this.monthCache.tryFire();
      GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
      // Calendar field 2 is MONTH, 0 to 11; modulo 4 folds it to 0 to 3, so July (6) gives 2.
      this.cachedMonth = (byte)(calendar.get(2) % 4);
   }

   public final byte getMonth() {
      if (this.forcedState > -1) {
         return this.forcedState;
      } else if (this.cachedMonth > -1 && System.currentTimeMillis() < this.monthCache.deadline) {
         return this.cachedMonth;
      } else {
         this.monthCache.tryFire();
         GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
         this.cachedMonth = (byte)(calendar.get(2) % 4);
         return this.cachedMonth;
      }
   }

   public final Tier3 getPeriod() {
      int hour = this.getHour();
      // These are the same hour bands as in run(): below 6, 6 to 10, 11 to 17, 18 to 20, and 21
      // upwards.
      if (hour < 6) {
         return Tier3.TIER_FOUR;
      } else if (hour < 11) {
         return Tier3.TIER_ZERO;
      } else if (hour < 18) {
         return Tier3.TIER_ONE;
      } else {
         return hour < 21 ? Tier3.TIER_TWO : Tier3.TIER_THREE;
      }
   }

   public final void setPeriod(Tier3 period) {
      if (this.period != period) {
         this.period = period;
         this.notifyListeners();
      }
   }

   public final int getMinute() {
      int t = this.getTotalSeconds();
      // Under an hour override, totalSeconds is a whole number of hours, so the minute is always
      // 0.
      t %= 3600;
      return t / 60;
   }
}
