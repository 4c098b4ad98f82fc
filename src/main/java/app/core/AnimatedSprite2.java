/*
 * Holds one textured quad as a 28-float array: four corners of seven floats each, with position x,
 * y, z at offsets 0 to 2, a packed colour at 3 from tint, a second packed colour at 4 from tint2,
 * and u, v at 5 and 6. The factories and clone build a sprite from an animation frame or a region,
 * set its size to the region's pixel size and set its scale to 0.01. updateVertices lays out the
 * corners around the origin, applyTransform moves them into place, and updateUvs copies in the
 * region's texture coordinates. advanceAnimation picks the frame for the elapsed time.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

public final class AnimatedSprite2 extends QuadTransform {
	/**
	 * May be null, in which case advanceAnimation does nothing.
	 */
	public Animation currentAnimation;
	/**
	 * Maps names to Animation objects and stays null until the first putAnimation call;
	 * setAnimation checks for null before reading it.
	 */
	public HashMap animations;
	/**
	 * Multiplies each frame's delta in advanceAnimation, so 2 plays twice as fast; it starts at 1.
	 */
	public float speed;
	/**
	 * Time already played in the current animation and passed to getKeyFrame; setAnimation resets
	 * it to 0.
	 */
	public float stateTime;
	/** Whether the sprite is left to update itself; the egg screen clears it and advances its sprites itself. Nothing else reads it yet. */
	public boolean autoUpdate = true;
	/**
	 * The second colour, which setColor packs into offset 4 of each corner; the inherited tint
	 * goes to offset 3.
	 */
	public final Color tint2;

	public AnimatedSprite2() {
		speed = 1.0F;
		tint2 = new Color(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public static AnimatedSprite2 fromAnimation(Animation animation) {
		AnimatedSprite2 sprite = new AnimatedSprite2();
		// The array must exist before setColor, which writes straight into it; 28 floats hold four
		// corners of seven.
		sprite.vertices = new float[28];
		sprite.currentAnimation = animation;
		// Sets looping on the Animation object that was passed in, so every other holder of that
		// same object also loops.
		animation.playMode = PlayMode.LOOP;
		// The frame at time 0 supplies the starting region.
		sprite.setRegion((Frame2) animation.getKeyFrame(0));
		TextureRegionKey context = sprite.context;
		context.tileY = 770;
		context.tileX = 771;
		// Size is in region pixels, so with scale 0.01 a region 64 pixels wide spans 0.64 units
		// after applyTransform.
		sprite.size.x = context.region.regionWidth;
		sprite.size.y = context.region.regionHeight;
		sprite.setScale(0.01F);
		sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		return sprite;
	}

	public static AnimatedSprite2 fromRegion(Frame2 region) {
		AnimatedSprite2 sprite = new AnimatedSprite2();
		sprite.vertices = new float[28];
		sprite.setRegion(region);
		TextureRegionKey context = sprite.context;
		context.tileY = 770;
		context.tileX = 771;
		sprite.size.x = region.regionWidth;
		sprite.size.y = region.regionHeight;
		sprite.setScale(0.01F);
		sprite.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		return sprite;
	}

	@Override
	public final void updateVertices() {
		// Centres the quad on the origin. For size 4 by 2, x runs from -2 to 2 and y from 1 down
		// to -1; the corners are written top-left, top-right, bottom-left, bottom-right, and z is
		// zeroed.
		float width = size.x;
		float x1 = -width / 2.0F;
		float x2 = width + x1;
		float height = size.y;
		float y1 = height / 2.0F;
		float y2 = y1 - height;
		vertices[0] = x1;
		vertices[1] = y1;
		vertices[2] = 0.0F;
		vertices[7] = x2;
		vertices[8] = y1;
		vertices[9] = 0.0F;
		vertices[14] = x1;
		vertices[15] = y2;
		vertices[16] = 0.0F;
		vertices[21] = x2;
		vertices[22] = y2;
		vertices[23] = 0.0F;
		// applyTransform reads these corners and writes back into the same slots, so the layout
		// must be rebuilt before each transform or the transforms stack up.
		dirty = false;
	}

	@Override
	public final void updateUvs() {
		// UVs follow the corner order of updateVertices: (u, v), (u2, v), (u, v2), (u2, v2).
		Frame2 region = context.region;
		float u = vertices[5] = region.u;
		float v = vertices[6] = region.v;
		float u2 = vertices[12] = region.u2;
		vertices[13] = v;
		vertices[19] = u;
		float v2 = vertices[20] = region.v2;
		vertices[26] = u2;
		vertices[27] = v2;
	}

	public final void setVertexColor(float red, float green, float blue,
			float alpha) {
		tint.set(red, green, blue, alpha);
		// Packs each component, taken as 0 to 1 and truncated (0.5 gives 127), into one int with
		// red in the low byte and alpha in the high byte. For example, (1, 0, 0, 1) gives
		// 0xFF0000FF, which FloatBits.bitsToFloat turns into the float stored in each corner.
		float color = FloatBits.bitsToFloat((int) (red * 255F)
				| ((int) (green * 255F) << 8 | ((int) (blue * 255F) << 16 | (int) (alpha * 255F) << 24)));
		vertices[3] = color;
		vertices[10] = color;
		vertices[17] = color;
		vertices[24] = color;
	}

	public final void putAnimation(String name, Animation anim) {
		if (animations == null) {
			animations = new HashMap();
		}
		// A repeated name replaces the earlier animation.
		animations.put(name, anim);
	}

	@Override
	public final Object clone() {
		// The new sprite shares the current animation and region and copies the translation, but
		// its scale goes back to 0.01 and its colour to white. The animations map, stateTime and
		// speed start fresh.
		AnimatedSprite2 clone = new AnimatedSprite2();
		clone.vertices = new float[28];
		Vector32 scratch = QuadTransform.SCRATCH;
		scratch.set(scratch);
		clone.translation.set(translation);
		clone.currentAnimation = currentAnimation;
		clone.setRegion(context.region);
		TextureRegionKey ctx = clone.context;
		ctx.tileY = 770;
		ctx.tileX = 771;
		clone.size.x = context.region.regionWidth;
		clone.size.y = context.region.regionHeight;
		clone.setScale(0.01F);
		clone.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		return clone;
	}

	public final void setAnimation(String name) {
		// An unknown name, or a sprite with no map yet, leaves both the animation and the time
		// unchanged. A known name restarts from time 0, even when it names the animation already
		// playing.
		if (animations != null && animations.containsKey(name)) {
			currentAnimation = (Animation) animations.get(name);
			stateTime = 0.0F;
		}
	}

	public final void setColor(float r, float g, float b, float a) {
		tint2.set(r, g, b, a);
		// Uses the same packing as setVertexColor, but stores the colour in tint2 and writes it at
		// offset 4.
		float color = FloatBits.bitsToFloat((int) (r * 255F)
				| ((int) (g * 255F) << 8 | ((int) (b * 255F) << 16 | (int) (a * 255F) << 24)));
		vertices[4] = color;
		vertices[11] = color;
		vertices[18] = color;
		vertices[25] = color;
	}

	// Scales, rotates and translates each of the four corners in place.
	@Override
	public final void applyTransform() {
		float x0 = vertices[0];
		float y0 = vertices[1];
		float z0 = vertices[2];
		float xa = 0.0F + x0;
		float ya = 0.0F + y0;
		float xb = scale.x * xa;
		float yb = scale.y * ya;
		float zb = z0;
		// Rotation is applied as a quaternion sandwich: the scaled point is multiplied by the
		// rotation here and by its conjugate below.
		float xc = zb * rotation.qz + rotation.qw * xb - rotation.qy * yb;
		float yc = yb * rotation.qw + xb * rotation.qy - rotation.qx * zb;
		float zc = zb * rotation.qw + yb * rotation.qx - xb * rotation.qz;
		float wc = -xb * rotation.qx - yb * rotation.qz - zb * rotation.qy;
		// The rotation is conjugated in place so the second product can read the same fields; the
		// conjugate after the three writes restores it, so nothing may read the rotation in
		// between.
		rotation.conjugate();
		vertices[0] = xc * rotation.qw + wc * rotation.qx
				+ rotation.qy * yc - rotation.qz * zc;
		vertices[1] = yc * rotation.qw + wc * rotation.qz
				+ rotation.qx * zc - rotation.qy * xc;
		vertices[2] = zc * rotation.qw + wc * rotation.qy
				+ rotation.qz * xc - rotation.qx * yc;
		rotation.conjugate();
		// Translation is added after rotation, so the quad turns about its own centre.
		vertices[0] += translation.x - 0.0F;
		vertices[1] += translation.y - 0.0F;
		vertices[2] += translation.z;
		// The same steps repeat for the corners at offsets 7, 14 and 21.
		x0 = vertices[7];
		y0 = vertices[8];
		z0 = vertices[9];
		xa = 0.0F + x0;
		ya = 0.0F + y0;
		xb = scale.x * xa;
		yb = scale.y * ya;
		zb = z0;
		xc = zb * rotation.qz + rotation.qw * xb - rotation.qy * yb;
		yc = yb * rotation.qw + xb * rotation.qy - rotation.qx * zb;
		zc = zb * rotation.qw + yb * rotation.qx - xb * rotation.qz;
		wc = -xb * rotation.qx - yb * rotation.qz - zb * rotation.qy;
		rotation.conjugate();
		vertices[7] = xc * rotation.qw + wc * rotation.qx
				+ rotation.qy * yc - rotation.qz * zc;
		vertices[8] = yc * rotation.qw + wc * rotation.qz
				+ rotation.qx * zc - rotation.qy * xc;
		vertices[9] = zc * rotation.qw + wc * rotation.qy
				+ rotation.qz * xc - rotation.qx * yc;
		rotation.conjugate();
		vertices[7] += translation.x - 0.0F;
		vertices[8] += translation.y - 0.0F;
		vertices[9] += translation.z;
		x0 = vertices[14];
		y0 = vertices[15];
		z0 = vertices[16];
		xa = 0.0F + x0;
		ya = 0.0F + y0;
		xb = scale.x * xa;
		yb = scale.y * ya;
		zb = z0;
		xc = zb * rotation.qz + rotation.qw * xb - rotation.qy * yb;
		yc = yb * rotation.qw + xb * rotation.qy - rotation.qx * zb;
		zc = zb * rotation.qw + yb * rotation.qx - xb * rotation.qz;
		wc = -xb * rotation.qx - yb * rotation.qz - zb * rotation.qy;
		rotation.conjugate();
		vertices[14] = xc * rotation.qw + wc * rotation.qx
				+ rotation.qy * yc - rotation.qz * zc;
		vertices[15] = yc * rotation.qw + wc * rotation.qz
				+ rotation.qx * zc - rotation.qy * xc;
		vertices[16] = zc * rotation.qw + wc * rotation.qy
				+ rotation.qz * xc - rotation.qx * yc;
		rotation.conjugate();
		vertices[14] += translation.x - 0.0F;
		vertices[15] += translation.y - 0.0F;
		vertices[16] += translation.z;
		x0 = vertices[21];
		y0 = vertices[22];
		z0 = vertices[23];
		xa = 0.0F + x0;
		ya = 0.0F + y0;
		xb = scale.x * xa;
		yb = scale.y * ya;
		zb = z0;
		xc = zb * rotation.qz + rotation.qw * xb - rotation.qy * yb;
		yc = yb * rotation.qw + xb * rotation.qy - rotation.qx * zb;
		zc = zb * rotation.qw + yb * rotation.qx - xb * rotation.qz;
		wc = -xb * rotation.qx - yb * rotation.qz - zb * rotation.qy;
		rotation.conjugate();
		vertices[21] = xc * rotation.qw + wc * rotation.qx
				+ rotation.qy * yc - rotation.qz * zc;
		vertices[22] = yc * rotation.qw + wc * rotation.qz
				+ rotation.qx * zc - rotation.qy * xc;
		vertices[23] = zc * rotation.qw + wc * rotation.qy
				+ rotation.qz * xc - rotation.qx * yc;
		rotation.conjugate();
		vertices[21] += translation.x - 0.0F;
		vertices[22] += translation.y - 0.0F;
		vertices[23] += translation.z;
		// Sets the flag that updateVertices clears.
		dirty = true;
	}

	public final void advanceAnimation() {
		if (currentAnimation == null) {
			return;
		} else {
			// Each call adds the client's deltaTime times speed; for example, a delta of 0.016 at
			// speed 2 adds 0.032.
			stateTime += ServiceRegistry2.networkClient.deltaTime * speed;
			Frame2 region = (Frame2) currentAnimation.getKeyFrame(stateTime);
			setRegion(region);
			return;
		}
	}
}
