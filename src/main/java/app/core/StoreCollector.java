/*
 * Collector that sets everything up in its constructor. Both arguments are null-checked first. An
 * empty AtomicReference is kept for the latest value. flow is built from the data store's context
 * through a pipeline with BufferPolicy(3, null), mapped with this collector. A StoreLoop coroutine
 * starts at once in the background dispatcher's scope.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class StoreCollector implements Collector {
   public final ContextElement backgroundDispatcher;
   public final Flow dataStore;
   public final AtomicReference latest;
   public final ValueSource2 flow;

   public StoreCollector(ContextElement backgroundDispatcher, Flow dataStore) {
      GameDataKt.checkNotNullParam(backgroundDispatcher, "backgroundDispatcher");
      GameDataKt.checkNotNullParam(dataStore, "dataStore");
      this.backgroundDispatcher = backgroundDispatcher;
      this.dataStore = dataStore;
      // Starts with no value, so readers can see null until something is stored.
      this.latest = new AtomicReference();
      ValueSource2 source = dataStore.getContext();
      BufferPolicy policy = new BufferPolicy(3, null);
      Pipeline pipeline = new Pipeline(source, policy);
      this.flow = new MappedSource(pipeline, this, 2);
      GameDataKt.createCoroutine(CoroutineScopes.scopeOf(backgroundDispatcher), new StoreLoop(this, null));
   }
}
