package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class AtlasRegion extends Frame2 {
	public String name;
	public float offsetX;
	public float offsetY;
	public int originalWidth;
	public int originalHeight;
	public final int packedWidth;
	public final int packedHeight;
	public boolean rotated;
	public int layerIndex = -1;
	public int[][] splitValues;
	public String[] splitNames;

	/**
	 * Names and values are parallel by index. Returns null when there are no names or no match; a
	 * null name throws if any names exist.
	 */
	public int[] findSplits(String splitName) {
		if(this.splitNames != null) {
			int length = this.splitNames.length;

			for(int i = 0; i < length; ++i) {
				if(splitName.equals(this.splitNames[i])) {
					return this.splitValues[i];
				}
			}
		}

		return null;
	}

	@Override
	public void flip(boolean x, boolean y) {
		super.flip(x, y);
		if(x) {
			// Mirrors the trim offset inside the original size, using the packed height as the
			// width when rotated. Example: original 100, offset 10, packed 60 gives 30.
			this.offsetX = (float)this.originalWidth - this.offsetX - (float)(this.rotated ? this.packedHeight : this.packedWidth);
		}

		if(y) {
			this.offsetY = (float)this.originalHeight - this.offsetY - (float)(this.rotated ? this.packedWidth : this.packedHeight);
		}

	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * An untrimmed region: original size equals packed size and the offsets stay 0.
	 */
	public AtlasRegion(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
		this.originalWidth = width;
		this.originalHeight = height;
		this.packedWidth = width;
		this.packedHeight = height;
	}

	public AtlasRegion(Frame2 region) {
		this.set(region);
		this.packedWidth = region.regionWidth;
		this.packedHeight = region.regionHeight;
		this.originalWidth = this.packedWidth;
		this.originalHeight = this.packedHeight;
	}

	public AtlasRegion(AtlasRegion region) {
		this.set(region);
		this.layerIndex = region.layerIndex;
		this.name = region.name;
		this.offsetX = region.offsetX;
		this.offsetY = region.offsetY;
		this.packedWidth = region.packedWidth;
		this.packedHeight = region.packedHeight;
		this.originalWidth = region.originalWidth;
		this.originalHeight = region.originalHeight;
		this.rotated = region.rotated;
		// The split arrays are shared with the source region, not copied.
		this.splitNames = region.splitNames;
		this.splitValues = region.splitValues;
	}

	/** Where the tile drawers place this region next (draw), in pixels: x. */
	public void setX(int x) {
		this.offsetX = x;
	}

	/** Where the tile drawers place this region next (draw), in pixels: y. */
	public void setY(int y) {
		this.offsetY = y;
	}

	/** Puts the region back at a place captured earlier (LayoutSnapshot2). */
	public void setOffset(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	/** Makes u (v) run backwards exactly when flipX (flipY) is set, as a snapshot captured it. */
	public void setOverflow(boolean flipX, boolean flipY) {
		super.flip(this.u > this.u2 != flipX, this.v > this.v2 != flipY);
	}

	/** Draws the region at its place (offsetX, offsetY). */
	public void draw(FlippedSpriteBatch batch) {
		batch.drawRegion(this, this.offsetX, this.offsetY);
	}
}
