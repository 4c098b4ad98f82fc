/*
 * Loads a SoundHandle in two steps and reports no dependencies: loadAsync looks it up by asset key
 * through ServiceRegistry2.resourceLoader and parks it in pendingResult, and loadSync must follow
 * to hand it over.
 */
package app.core;

public final class AsyncResourceLoader extends AsyncLoader {
    public AsyncResourceLoader(FontSource fontSource) {
        super(fontSource);
    }

    @Override
    public ArrayBase getDependencies(String path, AssetKey assetKey, LoadedCallbackHolder loadedCallbackHolder) {
        return null;
    }

    @Override
    public void loadAsync(AssetManagerCore assetManager, String path, AssetKey assetKey, LoadedCallbackHolder loadedCallbackHolder) {
        this.pendingResult = ServiceRegistry2.resourceLoader.findReport(assetKey);
    }

    public SoundHandle pendingResult;

    @Override
    public Object loadSync(AssetManagerCore assetManager, String path, AssetKey assetKey, LoadedCallbackHolder loadedCallbackHolder) {
        SoundHandle result = this.pendingResult;
        // Cleared so each lookup result is returned only once.
        this.pendingResult = null;
        return result;
    }
}
