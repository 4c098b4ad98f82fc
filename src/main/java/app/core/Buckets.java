/*
 * Creates nine Buckets instances once at class load and shares them through one static array.
 */
package app.core;

public final class Buckets {
   public static final Buckets[] buckets;

   static {
      byte count = 9;
      Buckets[] all = new Buckets[count];

      for(byte i = 0; i < count; all[i] = new Buckets(), ++i) {
      }

      buckets = all;
   }

   public Buckets() {
   }
}
