/*
 * Reads and writes float chunks of a Material's overlay and flash color attributes, and creates an
 * attribute the first time a chunk writes to it. Chunk 10 is the overlay color, and chunks 11 to
 * 13 share one flash attribute for its color, alpha and intensity. writeChunk and readChunk use
 * the same chunk numbers, so a written value can be read back, and readChunk reports how many
 * floats it filled.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * Maps chunk ids 10 to 13 onto the overlay and flash attributes of a Material. Unknown chunks are
 * ignored on write and read back as zero floats.
 */
public final class ActorTintAccessor implements BufferProcessor<Material> {
    /**
     * Chunks 10 and 11 read data[0] to data[3], while chunks 12 and 13 read only data[0]. Any
     * other chunk returns without touching the material.
     */
    @Override
    public final void writeChunk(Material ctx, int chunk, float[] data) {
        long effectId;
        FlashColorAttribute flash;
        Material light = ctx;
        switch (chunk) {
            case 10:
                // overlay color (0-3 -> r,g,b,a)
                effectId = OverlayColorAttribute.OVERLAY_COLOR;
                // The overlay attribute is created with Color.CLEAR and is then fully overwritten,
                // so that starting color never shows.
                if (!light.containsBits(effectId)) {
                    light.add(new OverlayColorAttribute(effectId, Color.CLEAR));
                }
                ((OverlayColorAttribute) light.findByKey(effectId)).color.set(data[0], data[1], data[2], data[3]);
                return;
            case 11:
                // tint/flash color (0-3 -> r,g,b,a)
                effectId = FlashColorAttribute.FLASH_KEY;
                if (!light.containsBits(effectId)) {
                    // A newly created flash attribute always gets alpha 0.8. The third constructor
                    // argument is 1 here but 0 when chunk 12 or 13 creates the attribute.
                    flash = new FlashColorAttribute(effectId, Color.CLEAR, 1.0f);
                    flash.alpha = 0.8f;
                    light.add(flash);
                } else {
                    flash = (FlashColorAttribute) light.findByKey(effectId);
                }
                flash.color.set(data[0], data[1], data[2], data[3]);
                return;
            case 12:
                // tint alpha
                effectId = FlashColorAttribute.FLASH_KEY;
                if (!light.containsBits(effectId)) {
                    flash = new FlashColorAttribute(effectId, Color.CLEAR, 0.0f);
                    flash.alpha = 0.8f;
                    light.add(flash);
                } else {
                    flash = (FlashColorAttribute) light.findByKey(effectId);
                }
                // Only alpha changes here; color and intensity keep their earlier or creation
                // values.
                flash.alpha = data[0];
                return;
            case 13:
                // tint amount
                effectId = FlashColorAttribute.FLASH_KEY;
                if (!light.containsBits(effectId)) {
                    flash = new FlashColorAttribute(effectId, Color.CLEAR, 0.0f);
                    flash.alpha = 0.8f;
                    light.add(flash);
                } else {
                    flash = (FlashColorAttribute) light.findByKey(effectId);
                }
                flash.intensity = data[0];
                return;
            default:
                return;
        }
    }

    /**
     * Returns the number of floats written: 4 for chunks 10 and 11, 1 for chunks 12 and 13, and 0
     * for any other chunk, which leaves data untouched.
     */
    @Override
    public final int readChunk(Material ctx, int chunk, float[] data) {
        Material light = ctx;
        switch (chunk) {
            case 10:
                // overlay color (0-3 -> r,g,b,a)
                Color color2 = Color.CLEAR;
                long effectId2 = OverlayColorAttribute.OVERLAY_COLOR;
                if (light.containsBits(effectId2)) {
                    color2 = ((OverlayColorAttribute) light.findByKey(effectId2)).color;
                }
                data[0] = color2.r;
                data[1] = color2.g;
                data[2] = color2.b;
                data[3] = color2.a;
                return 4;
            case 11:
                // tint/flash color (0-3 -> r,g,b,a)
                Color color3 = Color.CLEAR;
                long effectId3 = FlashColorAttribute.FLASH_KEY;
                if (light.containsBits(effectId3)) {
                    color3 = ((FlashColorAttribute) light.findByKey(effectId3)).color;
                }
                data[0] = color3.r;
                data[1] = color3.g;
                data[2] = color3.b;
                data[3] = color3.a;
                return 4;
            case 12:
                // tint alpha
                long effectId4 = FlashColorAttribute.FLASH_KEY;
                // An absent flash attribute reads as alpha 1.0. A write to chunk 11 or 13 creates
                // one with alpha 0.8, so the alpha read back can change after either of those
                // writes.
                data[0] = light.containsBits(effectId4) ? ((FlashColorAttribute) light.findByKey(effectId4)).alpha : 1.0f;
                return 1;
            case 13:
                // tint amount
                long effectId5 = FlashColorAttribute.FLASH_KEY;
                data[0] = light.containsBits(effectId5) ? ((FlashColorAttribute) light.findByKey(effectId5)).intensity : 0.0f;
                return 1;
            default:
                return 0;
        }
    }
}
