/*
 * Loads a texture atlas in two phases on one loader instance. getDependencies builds AtlasData
 * from the file and its parent key into loadState, and lists one Texture dependency per group with
 * that group's format, mipmap and filter settings. resolveValue then attaches each loaded texture
 * to its group, builds the atlas and clears loadState, so it must follow getDependencies for the
 * same file.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader2 extends ValueResolver {
    public AtlasData loadState;

    public TextureAssetLoader2(FontSource fontSource) {
        super(fontSource);
    }

    @Override
    public final ArrayBase getDependencies(String fileName, AssetKey file,
                                           LoadedCallbackHolder parameter) {
        EnabledState textureParameter = (EnabledState) parameter;
        AssetKey atlasHandle = file.parent();
        if (textureParameter != null) {
            // A null parameter means AtlasData gets false for its flag.
            this.loadState = new AtlasData(file, atlasHandle, textureParameter.enabled);
        } else {
            this.loadState = new AtlasData(file, atlasHandle, false);
        }

        ArrayBase assets = new ArrayBase();
        ArrayBaseIterator iterator = this.loadState.groups.iterator();

        while (iterator.hasNext()) {
            Group entry = (Group) iterator.next();
            TextureStyle textureParams = new TextureStyle();
            textureParams.atlasRegion = entry.pixelFormat;
            textureParams.useMipMaps = entry.usesMipmaps;
            textureParams.minFilter = entry.minFilter;
            textureParams.magFilter = entry.magFilter;
            assets.add(new ServiceKey(entry.file, Texture.class, textureParams));
        }

        return assets;
    }

    @Override
    public final Object resolveValue(AssetManagerCore assetManager, String fileName, AssetKey file,
                                     LoadedCallbackHolder parameter) {
        EnabledState textureParameter = (EnabledState) parameter;
        ArrayBaseIterator iterator = this.loadState.groups.iterator();

        while (iterator.hasNext()) {
            Group entry = (Group) iterator.next();
            // Paths written with backslashes are looked up with forward slashes instead. Example:
            // pages\a.png is requested as pages/a.png.
            entry.texture = (Texture) assetManager.get(Texture.class,
                    entry.file.getPath().replaceAll("\\\\", "/"));
        }

        TextureAtlas2 atlas = new TextureAtlas2(this.loadState);
        this.loadState = null;
        return atlas;
    }
}
