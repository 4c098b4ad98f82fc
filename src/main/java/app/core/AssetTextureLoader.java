package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class AssetTextureLoader implements NameResolver {
    public final AssetManagerCore assetManager;

    public AssetTextureLoader(AssetManagerCore assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public Frame2 resolve(String name) {
        // Each call wraps the texture stored under that name in a new Frame2.
        return new Frame2((Texture) assetManager.get(Texture.class, name));
    }
}
