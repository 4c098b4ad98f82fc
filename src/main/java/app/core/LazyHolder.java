/*
 * UNSET marks the value as not yet available. addWaiter checks it once without locking and again
 * under the instance lock, so a value published between the two reads is delivered directly
 * instead of being chained.
 */
package app.core;

/**
 * Supplier delegating to a volatile value; handlers added while the value is unset are chained.
 */
public final class LazyHolder implements Supplier2, Awaitable, Marker34, HolderSource {

   public static final IndexedSupplier UNSET = new IndexedSupplier(1);
   public static final MultiTypeHandler LOCK_PLACEHOLDER = new MultiTypeHandler(22);

   public volatile Supplier2 value;
   public DeferredHandler chain;

   public LazyHolder(MultiTypeHandler key, Supplier2 initialValue) {
      // The key handler seeds the chain, so each new callback is linked in front of it.
      this.chain = key;
      this.value = initialValue;
   }

   @Override
   public final Object get() {
      return this.value.get();
   }

   @Override
   public final void addWaiter(DeferredHandler callback) {
      Supplier2 current = this.value;
      if(current != UNSET) {
         callback.handle(current);
      } else {
         Object registered;
         synchronized(this) {
            current = this.value;
            if(current != UNSET) {
               registered = current;
            } else {
               this.chain = new ActionHandler3(this.chain, 2, callback);
               registered = null;
            }
         }

         // The callback runs after the lock is released, so a slow callback cannot hold up other
         // waiters.
         if(registered != null) {
            callback.handle((Supplier2)registered);
         }

      }
   }

}
