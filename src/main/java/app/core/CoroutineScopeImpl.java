/*
 * Holds one ContextElement fixed at construction, returns it as the holder, and shows it in
 * toString.
 */
package app.core;

public final class CoroutineScopeImpl implements HolderProvider {
   public final ContextElement context;

   public CoroutineScopeImpl(ContextElement context) {
      this.context = context;
   }

   @Override
   public final ContextElement getHolder() {
      return this.context;
   }

   @Override
   public final String toString() {
      return "CoroutineScope(coroutineContext=" + this.context + ")";
   }
}
