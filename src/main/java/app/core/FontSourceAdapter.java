package app.core;

/**
 * Resolves a style alias through the Android file resolver.
 */
public class FontSourceAdapter implements FontSource {
    @Override
    public AssetKey findStyle(String alias) {
        // A renderer that is not an AndroidFileResolver throws ClassCastException.
        return ((AndroidFileResolver) ServiceRegistry2.renderer).internalFile(alias);
    }
}
