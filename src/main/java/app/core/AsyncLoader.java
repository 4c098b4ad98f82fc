/*
 * Base class for asset loaders that split loading into an asynchronous part and a synchronous
 * part, with the same manager, file name, key and params passed to each.
 */
package app.core;

public abstract class AsyncLoader extends AssetResolver {
    public AsyncLoader(final FontSource resolver) {
        super(resolver);
    }
    /**
     * Does nothing by default; subclasses override it to undo work done in loadAsync.
     */
    public void unloadAsync(final AssetManagerCore manager, final String fileName, final AssetKey key, final LoadedCallbackHolder params) {
    }
    public abstract void loadAsync(final AssetManagerCore manager, final String fileName, final AssetKey key, final LoadedCallbackHolder params);
    public abstract Object loadSync(final AssetManagerCore manager, final String fileName, final AssetKey key, final LoadedCallbackHolder params);
}
