/*
 * Decodes the source's byte buffer into a Bitmap2 in one of two layouts chosen by kind. Each
 * branch resolves a source key and a cache key from the source's VariableScope. It builds a
 * TileImage over the buffer and fetches or creates a PaletteCache entry for the same buffer. It
 * then decodes all tiles through that cache.
 */
package app.core;

public final class BoxDecoder implements BitmapSource {
    public final int kind;

    public final BufferSource source;

    public BoxDecoder(BufferSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bitmap2 createPixmap() {
        // Both branches use the same LIGHTWEIGHT factory for the TileImage and the palette cache.
        ComponentFactory5 factory = ComponentFactory5.LIGHTWEIGHT;
        return switch (kind) {
            // Kind 0 uses the FIRST keys and the arguments 8 and 8.
            case 0 -> {
                var byteBuffer = source.getBuffer();
                var scope = source.scope;
                var sourceKey = scope.resolve(VariableScope.FIRST_SOURCE_KEY);
                var tileSource = new TileImage(sourceKey, 8, 8, factory, byteBuffer);
                byte index = (byte) 0;
                var cacheKey = scope.resolve(VariableScope.FIRST_CACHE_KEY);
                var tileCache = PaletteCache.INSTANCE.getOrCreate(factory, cacheKey, byteBuffer, index);
                yield tileSource.decodeAll(tileCache);
            }
            // Any kind other than 0 takes this branch, which uses the SECOND keys and the
            // arguments 2 and 14.
            default -> {
                var byteBuffer = source.getBuffer();
                var scope = source.scope;
                var sourceKey = scope.resolve(VariableScope.SECOND_SOURCE_KEY);
                var tileSource = new TileImage(sourceKey, 2, 14, factory, byteBuffer);
                byte index = (byte) 0;
                var cacheKey = scope.resolve(VariableScope.SECOND_CACHE_KEY);
                var tileCache = PaletteCache.INSTANCE.getOrCreate(factory, cacheKey, byteBuffer, index);
                yield tileSource.decodeAll(tileCache);
            }
        };
    }
}
