package app.core;

import com.badlogic.gdx.graphics.Texture;

/** Implementation for {@link TextureLoader2} to load textures from an {@link AssetManagerCore}
 * @see TextureLoader2
 * @see Texture */
public final class TextureLoader implements TextureLoader2 {
	public final AssetManagerCore assets;
	public TextureLoader(AssetManagerCore assets) {
		this.assets = assets;
	}

	@Override public final Texture loadTexture (final String file) {
		// The lookup is keyed by both Texture.class and the file name.
		return (Texture) assets.get(Texture.class, file);
	}
}
