/*
 * Loads a texture from an asset key, records its pixel size and rejects an image whose width or
 * height is not positive.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import app.core.TextureFilter;

import java.util.ArrayList;

public final class TextureAsset {
	public final CanvasState game;
	public final AssetKey fileHandle;
	public final Texture texture;
	public final int width;
	public final int height;

	public ArrayList listeners;

	public TextureAsset(CanvasState game, AssetKey fileHandle, String filter) {
		super();

		this.game = game;
		this.fileHandle = fileHandle;

		this.texture = new Texture(fileHandle);

		// Filtering becomes linear unless the filter name is null or equals "nearest" ignoring
		// case; in those cases the texture keeps its default filtering.
		if (filter != null && !"nearest".equalsIgnoreCase(filter)) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		this.width = texture.getWidth();
		this.height = texture.getHeight();

		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("size <= 0");
		}

		texture.getWidth();
		texture.getHeight();
	}
}
