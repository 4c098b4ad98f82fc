/*
 * Pairs two decimal values as a range that prints as start~end, or as start alone when both ends
 * are one object.
 */
package app.core;

public final class FixedDecimalRange {

   public final DigitSink start;
   public final DigitSink end;

   public FixedDecimalRange(DigitBuffer start, DigitBuffer end) {
      // Both ends must report the same count from getVisibleDecimals(5).
      if (start.getVisibleDecimals(5) != end.getVisibleDecimals(5)) {
         throw new IllegalArgumentException(KeyFactory.concatFour("Ranges must have the same number of visible decimals: ", String.valueOf(start), "~", String.valueOf(end)));
      } else {
         this.start = start;
         this.end = end;
      }
   }

   @Override
   public final String toString() {
      return DuelUtils.concatStrings(this.start.format(), this.end == this.start?"":ConversionUtils.concatStrings("~", this.end.format()));
   }
}
