/*
 * Texture region stored as normalised u, v, u2, v2 coordinates plus a pixel width and height.
 * setRegion turns a pixel rectangle into coordinates through setUV, and getRegionX and getRegionY
 * turn coordinates back into pixels.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public class Frame2 {
    public float u;
    public float v;
    public int regionHeight;
    public Texture texture;
    public int regionWidth;
    public float v2;
    public float u2;

    /**
     * Swapping a coordinate pair mirrors the region without changing its size.
     */
    public void flip(final boolean flipX, final boolean flipY) {
        if (flipX) {
            final float u = this.u;
            this.u = this.u2;
            this.u2 = u;
        }
        if (flipY) {
            final float v = this.v;
            this.v = this.v2;
            this.v2 = v;
        }
    }

    public final int getRegionY() {
        return Math.round(this.v * this.texture.getHeight());
    }

    /**
     * Pixels are divided by the texture size; in a 256-pixel-wide texture, x 64 and width 32 give
     * u 0.25 and u2 0.375. A negative width or height gives reversed coordinates, while the stored
     * sizes stay positive.
     */
    public final void setRegion(final int x, final int y, final int width, final int height) {
        final float invTexWidth = 1.0f / this.texture.getWidth();
        final float invTexHeight = 1.0f / this.texture.getHeight();
        this.setUV(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth, (y + height) * invTexHeight);
        this.regionWidth = Math.abs(width);
        this.regionHeight = Math.abs(height);
    }

    public void setUV(final float startU, final float startV, final float endU, final float endV) {
        final float texWidth = (float)this.texture.getWidth();
        final float texHeight = (float)this.texture.getHeight();
        // Sizes come from the coordinate span and are rounded to whole pixels.
        this.regionWidth = Math.round(Math.abs(endU - startU) * texWidth);
        this.regionHeight = Math.round(Math.abs(endV - startV) * texHeight);
        float u = startU;
        float u2 = endU;
        float v = startV;
        float v2 = endV;
        if (this.regionWidth == 1) {
            u = startU;
            u2 = endU;
            v = startV;
            v2 = endV;
            // The inset is used only when both sizes round to 1; in a 256-pixel-wide texture, u
            // grows and u2 shrinks by 0.25/256.
            if (this.regionHeight == 1) {
                // A single-pixel region is pulled a quarter texel inwards on each side.
                final float insetU = 0.25f / texWidth;
                u = startU + insetU;
                u2 = endU - insetU;
                final float insetV = 0.25f / texHeight;
                v = startV + insetV;
                v2 = endV - insetV;
            }
        }
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public final void set(final Frame2 frame2) {
        this.texture = frame2.texture;
        this.setUV(frame2.u, frame2.v, frame2.u2, frame2.v2);
    }

    public Frame2() {
        super();
    }

    public Frame2(final Texture texture) {
        super();
        if (texture != null) {
            this.texture = texture;
            this.setRegion(0, 0, texture.getWidth(), texture.getHeight());
            return;
        }
        // A null texture is rejected because setRegion needs its size.
        throw new IllegalArgumentException("texture cannot be null.");
    }

    public Frame2(final Texture texture, final float u, final float v, final float u2, final float v2) {
        super();
        this.texture = texture;
        this.setUV(u, v, u2, v2);
    }

    public Frame2(final Texture texture, final int width, final int height) {
        super();
        this.texture = texture;
        this.setRegion(0, 0, width, height);
    }

    public Frame2(final Texture texture, final int x, final int y, final int width, final int height) {
        super();
        this.texture = texture;
        this.setRegion(x, y, width, height);
    }

    public Frame2(final Frame2 frame2) {
        super();
        this.set(frame2);
    }

    public Frame2(final Frame2 frame2, final int x, final int y, final int width, final int height) {
        super();
        this.texture = frame2.texture;
        // Offsets are relative to the parent frame's pixel origin; a parent at pixel x 32 with x 8
        // starts at pixel 40.
        this.setRegion(frame2.getRegionX() + x, frame2.getRegionY() + y, width, height);
    }

    /**
     * Rounding snaps a coordinate between texels to the nearest pixel.
     */
    public final int getRegionX() {
        return Math.round(this.u * this.texture.getWidth());
    }
}
