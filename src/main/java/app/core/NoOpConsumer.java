/*
 * Singleton callback that ignores every result and always reports the empty context.
 */
package app.core;

public final class NoOpConsumer implements Callback6 {
   public static final NoOpConsumer INSTANCE = new NoOpConsumer();

   @Override
   public final void resumeWith(Object result) {
   }

   @Override
   public final ContextElement getContext() {
      return EmptyContext.INSTANCE;
   }
}
