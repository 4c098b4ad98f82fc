/*
 * Immutable value pairing a user agent with a list of used dates, compared and hashed field by
 * field.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult {
   public final String userAgent;
   public final List usedDates;

   public HeartBeatResult(String userAgent, ArrayList usedDates) {
      // A null userAgent is rejected, while usedDates is stored as given.
      if (userAgent == null) {
         throw new NullPointerException("Null userAgent");
      } else {
         this.userAgent = userAgent;
         this.usedDates = usedDates;
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult)other;
            if (this.userAgent.equals(that.userAgent) && this.usedDates.equals(that.usedDates)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Mixes both fields with the multiplier 1000003, using the same fields as equals so that
      // equal results hash alike.
      return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
   }

   @Override
   public final String toString() {
      return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
   }
}
