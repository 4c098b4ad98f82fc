package app.core;

/**
 * Loads one kind of asset for AssetManagerCore: turns an asset name into a file through its
 * resolver and names the other assets that must be loaded first.
 */
public abstract class AssetResolver {
    public final FontSource resolver;

    public AssetResolver(FontSource resolver) {
        this.resolver = resolver;
    }

    /** The file for an asset name. */
    public AssetKey resolve(String fileName) {
        return this.resolver.findStyle(fileName);
    }

    /** The assets this one needs loaded first, or null when it needs none. */
    public abstract ArrayBase getDependencies(String fileName, AssetKey file, LoadedCallbackHolder parameter);
}
