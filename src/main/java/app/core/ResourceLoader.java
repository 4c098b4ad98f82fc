/*
 * An asset loader that declares no dependencies. loadAsync builds a report for the key and holds
 * it in a field, and loadSync hands it over and clears the field. The two calls must come in that
 * order. A second loadAsync before loadSync replaces the report that is held.
 */
package app.core;

public final class ResourceLoader extends AsyncLoader {

    public ReportEntry dependency;

    public ResourceLoader(FontSource resolver) {
        super(resolver);
    }

    @Override
    public final ArrayBase getDependencies(String assetKey, AssetKey key, LoadedCallbackHolder holder) {
        return null;
    }

    @Override
    public final void loadAsync(AssetManagerCore assetManager, String assetKey, AssetKey key, LoadedCallbackHolder holder) {
        this.dependency = ServiceRegistry2.resourceLoader.createReport(key);
    }

    @Override
    public final Object loadSync(AssetManagerCore assetManager, String assetKey, AssetKey key, LoadedCallbackHolder holder) {
        Object result = this.dependency;
        // Cleared so the report is not kept after handover, and a repeated loadSync returns null.
        this.dependency = null;
        return result;
    }
}
