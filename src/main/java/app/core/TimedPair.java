/*
 * Value object that pairs two ranges with an integer code and a time stamp; equals and hashCode
 * both use all four fields, so equal pairs hash alike.
 */
package app.core;

public final class TimedPair {
   public final int code;
   public final PatchRange second;
   public final PatchRange first;
   public final long stamp;

   /**
    * The constructor takes second before first, matching the field order rather than the names.
    */
   public TimedPair(int code, PatchRange second, PatchRange first, long stamp) {
      this.code = code;
      this.second = second;
      this.first = first;
      this.stamp = stamp;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null) {
         return false;
      }
      Class<?> type = o.getClass();
      // Requires the exact class, so an object of any other class is never equal.
      if (TimedPair.class != type) {
         return false;
      }
      TimedPair other = (TimedPair) o;
      if (this.first == null) {
         if (other.first != null) {
            return false;
         }
      } else if (!this.first.equals(other.first)) {
         return false;
      }
      if (this.second == null) {
         if (other.second != null) {
            return false;
         }
      } else if (!this.second.equals(other.second)) {
         return false;
      }
      if (this.stamp != other.stamp) {
         return false;
      }
      return this.code == other.code;
   }

   @Override
   public final int hashCode() {
      int result = ((first == null ? 0 : first.hashCode()) + 31) * 31;
      result = (result + (second == null ? 0 : second.hashCode())) * 31;
      // The stamp's high and low halves are XORed to fold the long into an int; a zero code
      // contributes 0.
      return (result + (int) (stamp ^ stamp >>> 32)) * 31 + (code != 0 ? Integer.hashCode(code) : 0);
   }
}
