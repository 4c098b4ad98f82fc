package app.core;

import java.util.HashMap;

/**
 * Loads assets by name with the loader registered for their type and keeps them until unloaded.
 * Loading is done when an asset is first asked for; dependencies are loaded before the asset
 * that named them.
 */
public class AssetManagerCore {
    public final Settings settings = new Settings();
    public final HashMap<Class, AssetResolver> loaders = new HashMap<>();
    public final HashMap<String, Object> assets = new HashMap<>();
    public final HashMap<String, Class> assetTypes = new HashMap<>();
    public final HashMap<String, ArrayBase> dependencies = new HashMap<>();
    /** How many users hold each asset; an asset loaded once is held once. */
    public final HashMap<String, Integer> referenceCounts = new HashMap<>();

    public void setLoader(Class type, AssetResolver loader) {
        this.loaders.put(type, loader);
    }

    /** Queues the asset; images load as textures. */
    public void load(String fileName) {
        if (!this.assetTypes.containsKey(fileName)) {
            this.assetTypes.put(fileName, com.badlogic.gdx.graphics.Texture.class);
        }
    }

    /** Queues the asset as the type given (the parameters are the loader's, none here), held once. */
    public void load(String fileName, Class type, Object parameters) {
        if (!this.assetTypes.containsKey(fileName)) {
            this.assetTypes.put(fileName, type);
            this.referenceCounts.put(fileName, 1);
        }
    }

    /** Whether the asset is loaded or queued. */
    public boolean contains(String fileName) {
        return this.assets.containsKey(fileName) || this.assetTypes.containsKey(fileName);
    }

    /** How many users hold the asset; 0 for one not known. */
    public int indexOf(String fileName) {
        Integer count = this.referenceCounts.get(fileName);
        return count == null ? 0 : count;
    }

    /** Sets how many users hold the asset. */
    public void moveTo(int count, String fileName) {
        this.referenceCounts.put(fileName, count);
    }

    public boolean isLoaded(String fileName) {
        return this.assets.containsKey(fileName);
    }

    /** The asset, loading it now when it has not been loaded yet. */
    public Object get(Class type, String fileName) {
        Object asset = this.assets.get(fileName);
        if (asset == null) {
            asset = this.loadNow(type, fileName);
        }
        return asset;
    }

    private Object loadNow(Class type, String fileName) {
        AssetResolver loader = this.loaders.get(type);
        if (loader == null) {
            throw new GdxRuntimeException("No loader for type: " + type.getSimpleName());
        }
        AssetKey file = loader.resolve(fileName);
        ArrayBase deps = loader.getDependencies(fileName, file, null);
        if (deps != null) {
            this.registerDependencies(fileName, deps);
        }
        Object asset;
        if (loader instanceof AsyncLoader) {
            AsyncLoader async = (AsyncLoader) loader;
            async.loadAsync(this, fileName, file, null);
            asset = async.loadSync(this, fileName, file, null);
        } else {
            asset = ((ValueResolver) loader).resolveValue(this, fileName, file, null);
        }
        this.assets.put(fileName, asset);
        this.assetTypes.put(fileName, type);
        return asset;
    }

    /** Records and loads the assets fileName depends on. */
    public void registerDependencies(String fileName, ArrayBase dependencies) {
        this.dependencies.put(fileName, dependencies);
        for (int i = 0; i < dependencies.size; i++) {
            ServiceKey dependency = (ServiceKey) dependencies.get(i);
            if (!this.isLoaded(dependency.name)) {
                this.get(dependency.type, dependency.name);
            }
        }
    }

    /** Drops the asset, disposing it when it can be disposed. */
    public void unload(String fileName) {
        Object asset = this.assets.remove(fileName);
        this.assetTypes.remove(fileName);
        this.dependencies.remove(fileName);
        this.referenceCounts.remove(fileName);
        if (asset instanceof Disposable2) {
            ((Disposable2) asset).dispose();
        } else if (asset instanceof com.badlogic.gdx.graphics.Texture) {
            ((com.badlogic.gdx.graphics.Texture) asset).dispose();
        }
    }

    /** How much the manager logs: 3 also times each load. */
    public static final class Settings {
        public int logLevel;
    }
}
