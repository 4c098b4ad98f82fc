/*
 * Records, in final fields, the time at which one zone rule gives way to another, with a readable
 * text form.
 */
package app.core;

public final class TimeZoneTransition {

   public final ZoneRule from;
   public final long time;
   public final ZoneRule to;


   /**
    * Takes the time first, then from and to; no argument is checked for null.
    */
   public TimeZoneTransition(long time, ZoneRule from, ZoneRule to) {
      this.time = time;
      this.from = from;
      this.to = to;
   }

   /**
    * Gives e.g. "time=5, from={...}, to={...}"; a null snapshot prints as "null".
    */
   @Override
   public final String toString() {
      String timePart = "time=" + this.time;
      String fromPart = ", from={" + this.from + "}";
      String toPart = ", to={" + this.to + "}";
      return timePart + fromPart + toPart;
   }
}
