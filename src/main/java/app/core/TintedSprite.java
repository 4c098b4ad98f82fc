/*
 * Draws a texture region tinted by a ColorValue as a layer. The first constructor cuts a
 * width-by-64 region from the texture. The copy constructor rebuilds the region from another
 * sprite's texture and bounds with a new tint. withOffset multiplies the tint by a colour, and
 * applyLayer draws the region at the rectangle it is given.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class TintedSprite extends BoundsBase implements Layered
{
	public final CanvasState source;
	public final ColorValue tint;
	public final TextureRegion drawable;

	public TintedSprite(CanvasState canvas, Texture texture, int width, int x, int y, ColorValue tint)
	{
		super(0, 0, width, 64);
		this.source = canvas;
		this.tint = tint;
		TextureRegion quad = new TextureRegion(new Frame2(texture, 0, 0, width, 64));
		this.drawable = quad;
		this.drawable.flip(false, true);
	}

	@Override
	public final Layered withOffset(ColorValue color)
	{
		if (color == null) {
			throw new NullPointerException("color");
		} else {
			ColorValue curr = this.tint;
			ColorValue another = curr.multiply(color);
			// If the product equals the current tint, the same instance is returned and no copy is
			// made.
			if (another.equals(curr)) {
				return this;
			} else {
				TintedSprite copy = new TintedSprite(this, another);
				return copy;
			}
		}
	}

	@Override
	public final void applyLayer(Marker marker, AnimationState selector, int x, int y, int width, int height)
	{
		CanvasState canvas = (CanvasState) marker;
		// The region is drawn at the rectangle passed in, not at this object's own bounds.
		canvas.batch.begin(CanvasState.DEFAULT_MODE);
		this.drawable.setColor(canvas.resolveColor(this.tint));
		this.drawable.setBounds(x, y, width, height);
		this.drawable.draw(canvas.batch);
	}

	@Override
	public final Frame2 getState2()
	{
		TextureRegion quad = this.drawable;
		Frame2 data = new Frame2(quad.texture, quad.u, quad.v, quad.u2, quad.v2);
		return data;
	}

	static
	{
		Color.WHITE.toFloatBits();
	}

	public TintedSprite(TintedSprite other, ColorValue tint)
	{
		super(other);
		this.source = other.source;
		this.tint = tint;
		// The region size follows the other sprite's width and height rather than the fixed 64.
		TextureRegion quad = new TextureRegion(new Frame2(other.drawable.texture, other.left, other.top, other.width, other.height));
		this.drawable = quad;
		this.drawable.flip(false, true);
	}
}
