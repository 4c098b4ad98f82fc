/*
 * Holds a delta, a maximum allowed delay and a set of flags in final fields, and compares
 * instances by all three. equals and hashCode use the same three fields, so equal instances hash
 * alike and can serve as map or set keys. toString prints every field.
 */
package app.core;

import java.util.Set;

public final class ConfigValue {
   public final long delta;
   public final long maxAllowedDelay;
   public final Set flags;

   public ConfigValue(long var1, long var3, Set var5) {
      this.delta = var1;
      this.maxAllowedDelay = var3;
      this.flags = var5;
   }

   @Override
   public boolean equals(Object var1) {
      if(var1 == this) {
         return true;
      } else if(var1 instanceof ConfigValue) {
         ConfigValue var2 = (ConfigValue)var1;
         if(this.delta != var2.delta || this.maxAllowedDelay != var2.maxAllowedDelay || !this.flags.equals(var2.flags)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      long var1 = this.delta;
      long var3 = this.maxAllowedDelay;
      // Each long is folded to 32 bits by XOR-ing its high and low halves, then mixed with 1000003
      // in int arithmetic that may overflow, and finally XOR-ed with the set's hash. Example:
      // delta 1 and delay 0 give 1 ^ 1000003 = 1000002, which is multiplied by 1000003 twice
      // before the flags hash is XOR-ed in.
      return this.flags.hashCode() ^ (((int)(var1 ^ var1 >>> 32) ^ 1000003) * 1000003 ^ (int)(var3 >>> 32 ^ var3)) * 1000003;
   }

   @Override
   public String toString() {
      StringBuilder var1 = new StringBuilder("ConfigValue{");
      var1.append("delta=");
      var1.append(this.delta);
      var1.append(", maxAllowedDelay=");
      var1.append(this.maxAllowedDelay);
      var1.append(", flags=");
      var1.append(this.flags);
      var1.append("}");
      return var1.toString();
   }
}
