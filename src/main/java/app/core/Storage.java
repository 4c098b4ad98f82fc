/*
 * Abstract calendar-rules type whose subclasses find a transition for an instant and fill an int
 * array from an instant, offset and count.
 */
package app.core;

public abstract class Storage extends CalendarRules {
   private static final long serialVersionUID = -3204278532246180932L;

   public abstract TimeZoneTransition findRange(long instant, boolean strict);

   public abstract TimeZoneTransition rangeAt(long instant);

   public abstract void fill(long instant, int offset, int count, int[] out);
}
