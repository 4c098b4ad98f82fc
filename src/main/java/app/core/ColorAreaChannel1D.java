/*
 * Draws a vertical 64-step gradient for one channel of the owner's colour space and sets that
 * channel's value when the strip is pressed. The constructor hooks the strip to every other
 * channel slider with postToBackground. initialize must run before prepareDraw, because it creates
 * the sprite and the int view of the pixmap that prepareDraw fills. The top row stands for the
 * channel's getScale value and the bottom row for 0, and onPointerDown and draw use that mapping
 * in opposite directions.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ColorAreaChannel1D extends SceneNode {

    public final SettingsPage owner;
    public final int channel;
    public Bitmap2 textureData;
    public ByteBuffer pixelBuffer;
    public IntBuffer pixelInts;

    public ColorAreaChannel1D(int channel, SettingsPage owner) {
        this.owner = owner;
        this.channel = channel;
        // The strip's own channel is skipped, so it is registered with every slider except the one
        // it controls.
        int length = ((String[]) owner.colorSpace.names).length;
        for (int i = 0; i < length; ++i) {
            if (i == channel)
                continue;
            owner.channelSliders[i].postToBackground(this);
        }
    }

    @Override
    public final void disposeTexture(DrawContext drawContext) {
        if (this.renderer != null) {
            this.renderer.drawable.texture.dispose();
            this.textureData.dispose();
        }
    }

    @Override
    public final void onPointerDown(int x, int y) {
        SettingsPage owner = this.owner;
        FragmentTransitionBase holder = owner.colorSpace;
        int index = this.channel;
        float minScale = holder.getScale(index);
        int h = this.getInnerHeight();
        // y is clamped to 0..h and then interpolated from the scale at the top to 0 at the bottom:
        // with scale 1 and h 100, y 25 gives 0.75.
        float scale = minScale + (0.0f - minScale) * Math.max(0, Math.min(h, y)) / h;
        owner.channelSliders[index].setAmount(scale);
    }

    @Override
    public final void initialize(DrawContext drawContext) {
        CanvasState canvasState = (CanvasState) drawContext.renderState;
        this.renderer = canvasState.createSprite(1);
        TintedSprite tintedSprite = this.renderer;

        Bitmap2 bitmap2 = tintedSprite.drawable.texture.getTextureData().consumePixmap();
        this.textureData = bitmap2;
        ByteBuffer byteBuffer = this.textureData.getPixels();
        this.pixelBuffer = byteBuffer;
        // Big-endian order writes the high byte of each int first, so colour << 8 | 0xff puts the
        // colour bytes in memory ahead of the alpha byte.
        this.pixelBuffer.order(ByteOrder.BIG_ENDIAN);

        IntBuffer intBuffer = this.pixelBuffer.asIntBuffer();
        this.pixelInts = intBuffer;
    }

    @Override
    public final void draw(DrawContext context) {
        super.draw(context);
        if (this.cursorImage != null) {
            SettingsPage owner = this.owner;
            FragmentTransitionBase holder = owner.colorSpace;
            int index = this.channel;
            float minScale = holder.getScale(index);
            float intendedScale = owner.values[index];
            int h = this.getInnerHeight();
            // This reverses the pointer mapping and rounds the result: scale 1, value 0.75 and h
            // 100 give 0.25 * 99 + 0.5 = 25.25, so the cursor line sits on row 25.
            float offset = (intendedScale - minScale) * (h - 1) / (0.0f - minScale) + 0.5f;
            int cx = (int) offset;
            this.cursorImage.applyLayer(context.renderState, states, this.getInnerX(),
                    this.getInnerY() + cx, this.getInnerWidth(), 1);
        }
    }

    @Override
    public final String getTypeName() {
        return "colorarea1d";
    }

    @Override
    public final void prepareDraw() {
        // Working on a copy leaves the owner's values untouched; only this channel is swept and
        // the other channels keep their current values.
        float[] scale = this.owner.values.clone();
        IntBuffer pixelInts = this.pixelInts;
        FragmentTransitionBase holder = this.owner.colorSpace;
        float value = holder.getScale(this.channel);
        float step = (0.0f - value) / 63.0f;
        // 64 gradient pixels along this channel, packed as RGB with full alpha.
        for (int i = 0; i < 64; i++) {
            scale[this.channel] = value;
            pixelInts.put(i, holder.indexOf(scale) << 8 | 0xff);
            value += step;
        }
        Texture texture = this.renderer.drawable.texture;
        // Reloading from the texture's own data uploads the pixels just written.
        texture.load(texture.getTextureData());
        this.needsRefresh = false;
    }
}
