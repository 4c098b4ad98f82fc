/*
 * Sets up a model from a render context. It strips alpha-test, depth-test, cull-face and blending
 * bits from every material, then sets the first material's color attribute to white and the
 * second's to black. Positioning moves each requested location by a fixed offset before the base
 * class applies it.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class ColoredGameObject extends BaseModel {
    /**
     * One vector shared by every instance; applyOffset writes into it, so the caller's vector is
     * left unchanged.
     */
    public static final Vector32 scratchTransform = new Vector32();

    public ColoredGameObject(RenderContext ctx) {
        super(ctx, "CNYRatGameObject", 48.0f, null);
        this.visible = true;

        var items = ctx.animations;
        // The first animation plays, looping, only when the context has animations.
        if (!items.isEmpty()) {
            this.playAnimation(0, true, null);
        }

        var materials = ctx.materials;
        var it = materials.iterator();
        while (it.hasNext()) {
            BitFlagSet mat = (Material) it.next();

            mat.removeBits(AmbientAttribute.ALPHA_TEST);
            mat.removeBits(AmbientAttribute.DEPTH_TEST);
            mat.removeBits(AmbientAttribute.CULL_FACE);
            mat.removeBits(BlendState.BLENDED_ID);
        }

        // Indexes 0 and 1 are read directly, and each color is set only when that material is
        // non-null and has a COLOR attribute.
        BitFlagSet material = (Material) materials.get(0);
        BitFlagSet material2 = (Material) materials.get(1);

        if (material != null && material.containsBits(AmbientAttribute.COLOR)) {
            ((AmbientAttribute) material.findByKey(AmbientAttribute.COLOR)).color.set(Color.WHITE);
        }

        if (material2 != null && material2.containsBits(AmbientAttribute.COLOR)) {
            ((AmbientAttribute) material2.findByKey(AmbientAttribute.COLOR)).color.set(Color.BLACK);
        }
    }

    // Places the model at the given position shifted by a small fixed offset.
    @Override
    public final void applyOffset(Vector32 input) {
        scratchTransform.set(input.x, input.y, input.z);
        scratchTransform.translate(0.0f, 0.05f, -0.15f);
        super.applyOffset(scratchTransform);
    }
}
