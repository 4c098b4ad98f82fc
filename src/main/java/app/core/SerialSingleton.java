/*
 * Serializable singleton; readResolve makes every deserialized copy resolve to INSTANCE.
 */
package app.core;

import java.io.Serializable;

public final class SerialSingleton implements Serializable {
   public static final SerialSingleton INSTANCE = new SerialSingleton();

   private Object readResolve() {
      return INSTANCE;
   }
}
