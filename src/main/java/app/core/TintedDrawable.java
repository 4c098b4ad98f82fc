/*
 * Draws a tinted region. Each draw method saves the region's packed colour, multiplies its colour
 * by the pass colour, sets the transform and bounds, draws, and then restores the saved colour.
 * The constructors store the region's width in alpha and its height in rotation. The copy
 * constructor shares the same region object as the source.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * Tinted region drawable.
 */
public final class TintedDrawable extends ColorState implements RegionDrawer {
    public TextureRegion batch;

    public TintedDrawable() {
    }

    public TintedDrawable(TextureRegion batch) {
        this.batch = batch;
        this.alpha = batch.getWidth();
        this.rotation = batch.getHeight();
    }

    public TintedDrawable(final TintedDrawable other) {
        super(other);
        this.batch = other.batch;
        this.alpha = this.batch.getWidth();
        this.rotation = this.batch.getHeight();
    }

    @Override
    public final void drawRect(final SpriteBatch pass, final float x, final float y, final float width, final float height) {
        final Color color = this.batch.color;
        // libGDX Color.mul changes the colour in place. Saving the packed value first and
        // restoring it after the draw keeps tints from compounding across calls.
        final float lastColor = this.batch.packedColor;
        this.batch.setColor(color.mul(pass.color));
        // Rotation and scale are reset because drawRegion may have left them set on the shared
        // region.
        this.batch.setRotation(0);
        this.batch.setScale(1, 1);
        this.batch.setBounds(x, y, width, height);
        this.batch.draw(pass);
        this.batch.restoreColor(lastColor);
    }

    @Override
    public final void drawRegion(final SpriteBatch pass, final float x, final float y, final float pivotX, final float pivotY, final float width, final float height, final float scaleX, final float scaleY, final float rotation) {
        final Color color = this.batch.color;
        final float lastColor = this.batch.packedColor;
        this.batch.setColor(color.mul(pass.color));
        // Unlike drawRect, this applies the pivot offset and the caller's rotation and scale
        // before drawing.
        this.batch.moveBy(pivotX, pivotY);
        this.batch.setRotation(rotation);
        this.batch.setScale(scaleX, scaleY);
        this.batch.setBounds(x, y, width, height);
        this.batch.draw(pass);
        this.batch.restoreColor(lastColor);
    }
}
