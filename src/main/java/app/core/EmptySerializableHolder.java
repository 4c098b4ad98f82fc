package app.core;

import java.io.Serializable;

public final class EmptySerializableHolder implements Serializable {
   public static final EmptySerializableHolder INSTANCE = new EmptySerializableHolder();
   private static final long serialVersionUID = 0L;

   /**
    * Deserializing returns the shared INSTANCE instead of a new object.
    */
   private final Object readResolve() {
      return INSTANCE;
   }
}
