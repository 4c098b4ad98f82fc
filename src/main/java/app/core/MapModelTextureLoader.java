/*
 * Loads a map model's texture from a PNG named after the track code, in the folder that holds the
 * source file, and sets nearest filtering and edge clamping. layout does nothing.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class MapModelTextureLoader extends TextureOwner {
    public final AssetKey fileResolver;

    public MapModelTextureLoader(AssetSourceBase sourceFile05) {
        this.fileResolver = sourceFile05;
    }

    @Override
    public final Texture loadTexture(String trackCode) {
        Logger2 log = SpriteHolder.logger;
        AssetKey target = this.fileResolver;
        // The path of the file beside the source is made before a Texture is built from it.
        target.parent().child(trackCode + ".png").path();
        log.getClass();
        // The false argument asks libGDX for no mipmaps.
        Texture tex = new Texture(target.parent().child(trackCode + ".png"), false);
        TextureFilter minMag = TextureFilter.Nearest;
        // Nearest filtering keeps texels sharp when scaled, and clamping stops edge pixels from
        // wrapping around.
        tex.setFilter(minMag, minMag);
        TextureWrap edgeWrap = TextureWrap.ClampToEdge;
        tex.setWrap(edgeWrap, edgeWrap);
        return tex;
    }

    @Override public final void layout(MapScriptReader z, Tex0Loader analytics) { }
}
