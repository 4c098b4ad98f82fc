/*
 * Wraps another flow. Collecting wraps the given collector in a DelegatingContext with a null
 * callback and hands it, with the continuation, to the delegate; the context is read straight from
 * the delegate.
 */
package app.core;

public final class DelegatingFlow implements Flow {
   public final Flow delegate;

   public DelegatingFlow(Flow delegate) {
      this.delegate = delegate;
   }

   public final Object collect(Combiner collector, Callback6 continuation) {
      DelegatingContext wrapped = new DelegatingContext(collector, (Callback6)null);
      return this.delegate.collect(wrapped, continuation);
   }

   public final ValueSource2 getContext() {
      return this.delegate.getContext();
   }
}
