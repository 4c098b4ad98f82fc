/*
 * Starts emoji setup on a background worker once helpers arrive, and wires a graph of providers
 * into a ResourceHandle. onResult creates a one-thread executor and hands the helpers, this
 * initializer and the executor to a DispatchRunnable2 task. buildComponent needs the context to be
 * set, so the no-argument constructor alone is not enough before calling it. It fills cacheRef,
 * lock, pendingRef, listener, sourceRef and decoderRef in an order where each later factory reads
 * fields assigned earlier, and the single source provider is shared by several of them.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements ResultCallback3 {
    public Context context;

    public EmojiInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(CompatHelpers compatHelpers) {
        MaxPriorityThreadFactory namedThreadFactory3 = new MaxPriorityThreadFactory("EmojiCompatInitializer");
        // Core size 0 with an unbounded queue means the pool never grows past one worker: execute
        // starts a thread only when none is running, so queued tasks run one after another.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), namedThreadFactory3);
        // Lets the lone worker exit after 15 idle seconds, so the executor holds no thread between
        // uses.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new DispatchRunnable2(this, compatHelpers, threadPoolExecutor, 0));
    }

    public final ResourceHandle buildComponent() {
        Context context = this.context;
        if (context == null) {
            // Fails fast, before any part of the handle is built, when no context was supplied.
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ResourceHandle resourceHandle = new ResourceHandle();
        resourceHandle.cacheRef = LazyFactory.of(ComponentFactory5.BACKGROUND);
        CollectionItemHolder contextHolder = new CollectionItemHolder(context);
        resourceHandle.lock = contextHolder;
        ComponentFactory5 sparsePool = CompatHelper2.sparsePool;
        ComponentFactory5 defaultJob = ComponentFactory5.WALL_CLOCK;
        ServiceFactory4 pendingFactory = new ServiceFactory4(contextHolder, sparsePool, defaultJob, 0);
        // pendingRef shares the same context holder as lock, so both see one context.
        resourceHandle.pendingRef = LazyFactory.of(new DialogProvider(contextHolder, pendingFactory));
        CollectionItemHolder lock = resourceHandle.lock;
        ValueProvider canvasWidth = new CollectionItemHolder(Schema.VERSION);
        ComponentFactory5 noopCallback = ComponentFactory5.EVENTS;
        // The listener must be assigned before sourceRef is built, because that factory takes the
        // listener as an argument.
        resourceHandle.listener = new ServiceFactory4(lock, canvasWidth, noopCallback, 1);
        ValueProvider estimation = LazyFactory.of(new SharedSupplier(lock, 1));
        ComponentFactory5 bufferJob = ComponentFactory5.IO;
        ServiceFactory4 listener = resourceHandle.listener;
        // This single source instance is passed into several of the factories below, so they all
        // share it.
        ValueProvider source = LazyFactory.of(new ProviderFactory2(sparsePool, defaultJob, bufferJob, listener, estimation, 2));
        resourceHandle.sourceRef = source;
        SharedSupplier sparseSupplier = new SharedSupplier(sparsePool, 0);
        CollectionItemHolder currentLock = resourceHandle.lock;
        ServiceFactory2 confirmation = new ServiceFactory2(currentLock, source, sparseSupplier, defaultJob, 0);
        ValueProvider cache = resourceHandle.cacheRef;
        ValueProvider pending = resourceHandle.pendingRef;
        ProviderFactory2 pipeline = new ProviderFactory2(cache, pending, confirmation, source, source, 1);
        ServiceFactory5 state = new ServiceFactory5(currentLock, pending, source, confirmation, cache, source, source);
        ServiceFactory2 dispatch = new ServiceFactory2(cache, source, confirmation, source, 1);
        // Built last because it depends on cacheRef, pendingRef, source and the confirmation
        // factory, all of which must already exist.
        resourceHandle.decoderRef = LazyFactory.of(new ProviderFactory2(sparsePool, defaultJob, pipeline, state, dispatch, 0));
        return resourceHandle;
    }

    public EmojiInitializer() {}
}
