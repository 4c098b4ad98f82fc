package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * The sprite-drawn kind of an entity's renderer: the base of the renderers whose entity is shown
 * as sprites rather than a hand-held model. The entity creates it as its cache (createCache).
 * Used as it stands for entities drawn from one loaded image (PositionUtil's mirror), and
 * extended by ItemSprite, which falls back on its flat drawing.
 */
public class BaseSprite extends HeldItemRenderer {
    /** The entity's loaded image; null until one is loaded, and then nothing is drawn. */
    public Texture image;
    /** The image's opacity, 0 to 255. */
    public int alpha = 255;
    /** Set while the entity is highlighted (a targeted unit). */
    public boolean highlighted;

    public BaseSprite(BaseEntity2 owner) {
        super(owner);
    }

    /** A sprite has no model of its own to queue, so nothing is drawn in the 3D pass. */
    @Override
    public boolean renderItem(PoseNode cam, ModelBatch renderer, Placeholder2 context, int animIndex, boolean isAlt) {
        return false;
    }

    /**
     * Draws the loaded image flat at modelPos, which holds pixel coordinates in this pass
     * (truncated to ints), flipped when asked. A missing or fully transparent image draws nothing.
     */
    @Override
    public void renderWorldItem(FlippedSpriteBatch spriteBatch, int animIndex, boolean isAlt) {
        Texture texture = this.image;
        if (texture == null || this.alpha <= 0) return;
        int width = texture.getWidth();
        int height = texture.getHeight();
        spriteBatch.drawTextureSourceFlip(texture, (int) this.modelPos.x, (int) this.modelPos.y, width, height, 0, 0, isAlt, false);
    }
}
