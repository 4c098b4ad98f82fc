package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class AssetTextureLoader implements NameResolver {
    public final AssetManagerCore assetManager;

    public AssetTextureLoader(AssetManagerCore assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public TextureRegion3 resolve(String name) {
        // Each call wraps the texture stored under that name in a new TextureRegion3.
        return new TextureRegion3((Texture) assetManager.get(Texture.class, name));
    }
}
