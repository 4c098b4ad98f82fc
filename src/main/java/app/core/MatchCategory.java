/*
 * Maps a positive match value to a size class through fixed thresholds. A second constructor sets
 * class 7 whatever the value.
 */
package app.core;

public final class MatchCategory {
   public final long matchValue;
   public final int sizeClass;

   public MatchCategory(long fMatch) {
      this.matchValue = fMatch;
      if (fMatch <= 0L) {
         throw new AssertionError("fMatch must have a positive value");
      } else {
         byte ofs;
         // Example: 150 is not below 128 but is below 192, so the class is 3. A value of 600 gives
         // 6, and 51200 or more gives 8. Zero or negative values throw before any class is set.
         if (fMatch < 128L) {
            ofs = 2;
         } else if (fMatch < 192L) {
            ofs = 3;
         } else if (fMatch < 256L) {
            ofs = 4;
         } else if (fMatch < 512L) {
            ofs = 5;
         } else if (fMatch < 51200L) {
            ofs = 6;
         } else {
            ofs = 8;
         }

         this.sizeClass = ofs;
      }
   }

   public MatchCategory(long fMatch, int notUsed) {
      this.matchValue = fMatch;
      this.sizeClass = 7;
   }
}
