/*
 * Texture patch drawn with a colour tint through the sprite shader, either once into given bounds
 * or tiled over a grid of cells. It keeps one vertically flipped region over its rectangle of the
 * owning texture. withOffset derives a copy with the tint multiplied by another colour, and
 * returns this instance when the product equals the current tint.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class TintedPatch extends BoundsBase implements Layered, TileVisitor {
	public final TextureAsset owner;

	public final TextureRegion sprite;

	public final ColorValue tint;

	static {
		Color.WHITE.toFloatBits();
	}

	public TintedPatch(TintedPatch source, ColorValue color) {
		super(source);
		this.owner = source.owner;
		this.tint = color;
        // A negative size moves the region's origin by its magnitude: left 10 with width -4 starts
        // at 14, while a positive size keeps the origin.
        this.sprite = new TextureRegion(new Frame2(owner.texture, left + (width > 0 ? 0 : width * -1), top + (height > 0 ? 0 : height * -1),  width, height));
		this.sprite.flip(false, true);
	}

	public TintedPatch(TextureAsset owner, int x, int y, int width, int height, ColorValue color) {
		super(x, y, width, height);
		this.owner = owner;
		// A null colour falls back to white.
		this.tint = color == null ? ColorValue.WHITE : color;
		this.sprite = new TextureRegion(new Frame2(owner.texture, x + (width > 0 ? 0 : width * -1), y + (height > 0 ? 0 : height * -1), width, height));
		this.sprite.flip(false, true);
	}

	@Override
	public void applyLayer(Marker canvas, AnimationState anchor, int x, int y, int width, int height) {
		CanvasState t = (CanvasState)canvas;
		t.batch.useShader(CanvasState.SPRITE_SHADER);
		TextureRegion sprite = this.sprite;
		// The region is shared, so the tint is resolved through the renderer again on every draw.
		sprite.setColor(t.resolveColor(this.tint));
		sprite.setBounds(x, y, width, height);
		sprite.draw(t.batch);
	}

	public final void drawRepeatedX(Marker g, int x, int y, int cols, int rows) {
		// Draws every cell at the patch's own size and sets no colour itself; drawTile sets the
		// tint before calling it.
		for (; rows-- > 0; y += this.height) {
			int drawX = x;
			for (int col = cols; col-- > 0; drawX += this.width) {
				TextureRegion region = this.sprite;
				region.setBounds(drawX, y, this.width, this.height);
				region.draw(((CanvasState)g).batch);
			}
		}
	}

	@Override
	public Layered withOffset(ColorValue color) {
		if (color == null) {
			throw new NullPointerException("color == null");
		} else {
			ColorValue combined = this.tint.multiply(color);
			if (combined.equals(this.tint)) {
				return this;
			} else {
				return new TintedPatch(this, combined);
			}
		}
	}

	@Override
	public final void drawTile(Marker g, AnimationState anchor, int x, int y, int totalWidth, int totalHeight, int cols, int rows) {
        CanvasState t = (CanvasState)g;
        t.batch.useShader(CanvasState.SPRITE_SHADER);
        TextureRegion sprite = this.sprite;
        sprite.setColor(t.resolveColor(this.tint));
        int cellWidth;
        int rowHeight;
        int col;
        // When the area is an exact multiple of the patch size, the cells are drawn at native
        // size; otherwise each cell is stretched to fit.
        if (this.width * cols == totalWidth && this.height * rows == totalHeight) {
            this.drawRepeatedX(t, x, y, cols, rows);
        } else {
            while (rows > 0) {
                // Row height is recomputed from the height still left, so the rounding remainder
                // lands in the last rows: 10 px over 3 rows gives 3, 3 and 4.
                rowHeight = totalHeight / rows;
                col = 0;
                int offset = 0;
                while (col < cols) {
                    // Column edges are col * totalWidth / cols, so the widths add up exactly to
                    // totalWidth: for 10 px over 3 columns the edges are 3, 6 and 10.
                    int nextOffset = ++col * totalWidth / cols;
                    cellWidth = nextOffset - offset;
                    sprite.setBounds(x+offset, y, cellWidth, rowHeight);
                    sprite.draw(t.batch);
                    offset = nextOffset;
                }
                y += rowHeight;
                totalHeight -= rowHeight;
                --rows;
            }
        }
	}

	@Override
	public final Frame2 getState2() {
		TextureRegion region;
		// Builds a new frame from the region's texture and UV coordinates.
		return new Frame2((region = this.sprite).texture, region.u, region.v, region.u2, region.v2);
	}
}
