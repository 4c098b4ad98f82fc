/*
 * Produces the service chosen by index from the object its LazyRef supplies, casting that object
 * to whatever the chosen case needs. get() branches on index; indices 2 and 3 share
 * createSecondaryService, which branches on the same index to pick a cache kind and directory.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory implements ConfigSource {
    public final int index;
    public final LazyRef provider;

    public ServiceFactory(LazyRef provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    public final DelegatingFlow createSecondaryService() {
        // Index 2 pairs the PRIMARY cache kind with directory argument 0; every other index, as
        // when get() calls with 3, pairs SECONDARY with 1.
        switch (index) {
            case 2: {
                Context context = (Context) provider.get();
                // A null context fails checkNotNullParam before it reaches the cache directory
                // supplier.
                GameDataKt.checkNotNullParam(context, "appContext");
                return AppHelper.createFlow(new DelegatingFetcher(CacheKind.PRIMARY), new CacheDirSupplier(context, 0));
            }
            default: {
                Context context = (Context) provider.get();
                GameDataKt.checkNotNullParam(context, "appContext");
                return AppHelper.createFlow(new DelegatingFetcher(CacheKind.SECONDARY), new CacheDirSupplier(context, 1));
            }
        }
    }

    @Override
    public final Object get() {
        int index = this.index;
        LazyRef provider = this.provider;
        switch (index) {
            case 0: {
                Supplier2 repository = (Supplier2) provider.get();
                return new RepositoryService(repository);
            }
            case 1: {
                FirebaseApp firebaseApp = (FirebaseApp) provider.get();
                GameDataKt.checkNotNullParam(firebaseApp, "firebaseApp");
                return SessionRegistry.forApp(firebaseApp);
            }
            case 2: {
                return createSecondaryService();
            }
            case 3: {
                return createSecondaryService();
            }
            case 4: {
                Context context = (Context) provider.get();
                return new ContextHolder3(context);
            }
            case 5: {
                Context context = (Context) provider.get();
                return new ContextService(context);
            }
            // Index 6 and any index outside 0 to 5, negative ones included, wrap a StorageManager
            // in a Continuation.
            default: {
                StorageManager storageManager = (StorageManager) provider.get();
                return new Continuation(storageManager);
            }
        }
    }
}
