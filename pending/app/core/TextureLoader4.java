package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader4 extends TextureOwner {
    public final AssetKey fileResolver;

    public TextureLoader4(AssetSourceBase sourceFile05) {
        this.fileResolver = sourceFile05;
    }

    @Override
    public final Texture loadTexture(String trackCode) {
        Logger2 log = SpriteHolder.logger;
        AssetKey target = this.fileResolver;
        // The file is validated before a Texture is built from the same path.
        target.root().child(trackCode + ".png").validate();
        log.getClass();
        // The false argument disables mipmaps.
        Texture tex = new Texture(target.root().child(trackCode + ".png"), false);
        // Nearest filtering keeps pixels sharp when scaled.
        FilterMode minMag = FilterMode.Nearest;
        tex.setFilter(minMag, minMag);
        WrapMode2 edgeWrap = WrapMode2.ClampToEdge;
        tex.setWrap(edgeWrap, edgeWrap);
        return tex;
    }

    @Override public final void layout(MapScriptReader z, Tex0Loader analytics) { }
}
