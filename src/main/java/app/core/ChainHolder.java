/*
 * Serialized form of a combined context: readResolve folds the stored parts left to right onto the
 * empty context with plus, so readers get the combined element, and an empty array yields the
 * empty context.
 */
package app.core;

import java.io.Serializable;

public final class ChainHolder implements Serializable {
   private static final long serialVersionUID = 0L;
   public final ContextElement[] parts;

   public ChainHolder(ContextElement[] parts) {
      this.parts = parts;
   }

   private final Object readResolve() {
      ContextElement result = EmptyContext.INSTANCE;
      ContextElement[] parts = this.parts;
      for (ContextElement part : parts) {
         result = result.plus(part);
      }
      return result;
   }
}
