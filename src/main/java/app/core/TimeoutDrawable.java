package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a direction sprite, chosen from the current direction and the previous one, and may mirror
 * it. isEnabled turns true once Clock2.now is more than 750 past the creation time, and applyTo
 * draws only on pass 0.
 */
public final class TimeoutDrawable extends SelectionRule {

	public final long createdAt;
	public final byte direction;
	public final byte previousDirection;
	public final boolean crossfade;

	@Override
	public final boolean isEnabled() {
		return Clock2.now - createdAt > 750L;
	}

	@Override
	public final void applyTo(FlippedSpriteBatch batch, int pass, int x, int y) {
		if (pass != 0) {
			return;
		}
		boolean crossfade = this.crossfade;
		byte direction = this.direction;
		int frame = 3;
		boolean origin;
		Texture texture;
		float width;
		float height;
		int renderWidth;
		int renderHeight;
		// The crossfade path reads slots 0 to 3 of catalog entry 179. A repeated direction gives
		// slot 2 for directions 0 and 1, and slot 1 otherwise. For example, previous 3 to 0 gives
		// slot 0 mirrored, and previous 0 to 2 keeps slot 3 mirrored.
		if (crossfade) {
			byte prev = previousDirection;
			if (prev == direction) {
				frame = direction != 1 && direction != 0 ? 1 : 2;
				origin = false;
			} else if (prev != 0) {
				if (prev != 1) {
					if (prev == 2) {
						if (direction != 1) {
							frame = 0;
						}
						origin = false;
					} else if (prev != 3) {
						frame = 0;
						origin = false;
					} else if (direction == 1) {
						origin = true;
					} else if (direction != 0) {
						frame = 0;
						origin = false;
					} else {
						frame = 0;
						origin = true;
					}
				} else if (direction == 3 || direction != 2) {
					frame = 0;
					origin = false;
				} else {
					frame = 0;
					origin = true;
				}
			} else if (direction != 3) {
				if (direction == 2) {
					origin = true;
				} else {
					frame = 0;
					origin = false;
				}
			} else {
				origin = false;
			}
			texture = FrameCatalog.INSTANCE.lookup((byte) 0, 179, false).getSlot(frame).getTexture();
			width = texture.getWidth();
			height = texture.getHeight();
			renderWidth = texture.getWidth();
			renderHeight = texture.getHeight();
		} else {
			// Without crossfade, entry 163 is used: slot 0 for directions 0 and 1, and slot 1
			// otherwise. Only direction 3 is mirrored.
			texture = FrameCatalog.INSTANCE.lookup((byte) 0, 163, false).getSlot(direction != 1 && direction != 0 ? 1 : 0).getTexture();
			width = texture.getWidth();
			height = texture.getHeight();
			renderWidth = texture.getWidth();
			renderHeight = texture.getHeight();
			origin = direction == 3;
		}
		// origin is passed as the first flip flag; the second flip flag is always false.
		batch.drawTextureSourceFlip(texture, x, y, width, height, renderWidth, renderHeight, origin, false);
	}

	public TimeoutDrawable(byte direction, byte previousDirection, boolean crossfade) {
		createdAt = Clock2.now;
		this.direction = direction;
		this.previousDirection = previousDirection;
		this.crossfade = crossfade;
	}
}
