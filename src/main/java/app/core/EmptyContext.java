/*
 * Acts as the single empty context element. Folding returns the initial value unchanged, lookups
 * give null, removing a key returns itself, and adding a context yields that context as is.
 */
package app.core;

import java.io.Serializable;

public final class EmptyContext implements ContextElement, Serializable {
   private static final long serialVersionUID = 0L;
   public static final EmptyContext INSTANCE = new EmptyContext();

   /**
    * Deserialization returns INSTANCE, so only one instance is ever in use.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   public final Object fold(Object initial, Combiner operation) {
      return initial;
   }

   public final ContextElement minusKey(Marker38 key) {
      GameDataKt.checkNotNullParam(key, "key");
      return this;
   }

   public final int hashCode() {
      return 0;
   }

   public final Keyed get(Marker38 key) {
      GameDataKt.checkNotNullParam(key, "key");
      return null;
   }

   public final ContextElement plus(ContextElement context) {
      GameDataKt.checkNotNullParam(context, "context");
      return context;
   }

   public final String toString() {
      return "EmptyCoroutineContext";
   }
}
