package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final HashMap backendCache;
    public final FileStore factoryRegistry;
    public final ContextBundle backendConfig;

    public BackendRegistry(Context applicationContext, ContextBundle backendConfig) {
        FileStore factoryRegistry = new FileStore(14, applicationContext);
        backendCache = new HashMap();
        this.factoryRegistry = factoryRegistry;
        this.backendConfig = backendConfig;
    }

    /**
     * Gets the cached backend for the specified name, creating and caching it on first use.
     *
     * @param backendName the backend name to find
     * @return the backend for this name, or null if no factory is found for it
     */
    public final synchronized Backend getBackend(String backendName) {
        // containsKey is used because a null result from create is cached too. Being synchronized,
        // create runs at most once per name.
        if (this.backendCache.containsKey(backendName)) {
            return (Backend) this.backendCache.get(backendName);
        }
        CctBackendFactory backendFactory = this.factoryRegistry.findBackendFactory(backendName);
        // Nothing is cached here, so a later call with this name searches for a factory again.
        if (backendFactory == null) {
            return null;
        }
        Backend backend = backendFactory.create(new BackendCreationContext(this.backendConfig.context, this.backendConfig.primary, this.backendConfig.secondary, backendName));
        this.backendCache.put(backendName, backend);
        return backend;
    }
}
