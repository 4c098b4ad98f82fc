/*
 * Writes an int into a ByteBuffer in the form chosen by kind. Kind 0 treats the value as a year
 * and puts two 32-bit Unix-second stamps that bracket it; kind 1 puts a short, kind 2 an int, and
 * any other kind a single byte.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.ObjIntConsumer;

public final class IntWriter implements ObjIntConsumer {
	public final int kind;

   @Override
   public final void accept(Object target, int value) {
	  Calendar calendar;
      switch (this.kind) {
      case 0:
         // writes the first and the last second of the given year as Unix seconds
         ByteBuffer buffer = (ByteBuffer)target;
         TimeZone utc = TimeZone.getTimeZone("UTC");
         calendar = Calendar.getInstance(utc);
         // Month is zero-based, so 0 is January and 11 is December; milliseconds left from the
         // current time are dropped by the division by 1000.
         calendar.set(value, 0, 1, 0, 0, 0);
         buffer.putInt((int)(calendar.getTimeInMillis() / 1000L));
         calendar.set(value, 11, 31, 23, 59, 59);
         buffer.putInt((int)(calendar.getTimeInMillis() / 1000L));
         break;
      case 1:
         ((ByteBuffer)target).putShort((short)value);
         break;
      case 2:
         ((ByteBuffer)target).putInt(value);
         break;
      default:
         ((ByteBuffer)target).put((byte)value);
      }

   }

   public IntWriter(int part) {
	   this.kind = part;
   }
}
