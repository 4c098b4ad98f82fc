/*
 * Serializable base for a named zone rule that holds a standard offset and a daylight-saving
 * amount, with toDate left to subclasses. toString prints all three values, as in name=X,
 * stdOffset=0, dstSaving=0.
 */
package app.core;

import java.io.Serializable;
import java.util.Date;

public abstract class ZoneRule implements Serializable {

   private static final long serialVersionUID = 6374143828553768100L;
   public final String name;
   public final int daylightSaving;
   public final int standardOffset;

   public ZoneRule(String name, int standardOffset, int daylightSaving) {
      this.name = name;
      this.standardOffset = standardOffset;
      this.daylightSaving = daylightSaving;
   }

   public abstract Date toDate(int first, int second, long time);

   @Override
   public String toString() {
      return "name=" + this.name + ", stdOffset=" + this.standardOffset + ", dstSaving=" + this.daylightSaving;
   }
}
