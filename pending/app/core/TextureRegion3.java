package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * A rectangular area of a texture, kept both in texture coordinates (u, v to u2, v2) and in
 * pixels (regionWidth, regionHeight). A region with v greater than v2 is flipped vertically.
 */
public class TextureRegion3 {
    public Texture texture;
    public float u;
    public float v;
    public float u2;
    public float v2;
    public int regionWidth;
    public int regionHeight;

    public TextureRegion3() {
    }

    /** The whole texture. */
    public TextureRegion3(Texture texture) {
        this.texture = texture;
        this.setRegion(0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion3(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.setRegion(x, y, width, height);
    }

    public TextureRegion3(TextureRegion3 region) {
        this.setRegion(region);
    }

    /** Sets the area in pixels of the texture. */
    public void setRegion(int x, int y, int width, int height) {
        float invTexWidth = 1f / this.texture.getWidth();
        float invTexHeight = 1f / this.texture.getHeight();
        this.setRegion(x * invTexWidth, y * invTexHeight, (x + width) * invTexWidth, (y + height) * invTexHeight);
        this.regionWidth = Math.abs(width);
        this.regionHeight = Math.abs(height);
    }

    public void setRegion(float u, float v, float u2, float v2) {
        int texWidth = this.texture.getWidth();
        int texHeight = this.texture.getHeight();
        this.regionWidth = Math.round(Math.abs(u2 - u) * texWidth);
        this.regionHeight = Math.round(Math.abs(v2 - v) * texHeight);
        // A region of exactly one texel is nudged inward to avoid sampling its neighbours.
        if (this.regionWidth == 1 && this.regionHeight == 1) {
            float adjustX = 0.25f / texWidth;
            u += adjustX;
            u2 -= adjustX;
            float adjustY = 0.25f / texHeight;
            v += adjustY;
            v2 -= adjustY;
        }
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public void setRegion(TextureRegion3 region) {
        this.texture = region.texture;
        this.setRegion(region.u, region.v, region.u2, region.v2);
    }

    public Texture getTexture() {
        return this.texture;
    }

    public int getRegionX() {
        return Math.round(this.u * this.texture.getWidth());
    }

    public int getRegionY() {
        return Math.round(this.v * this.texture.getHeight());
    }

    /** Mirrors the region horizontally and/or vertically by swapping its coordinates. */
    public void flip(boolean x, boolean y) {
        if (x) {
            float temp = this.u;
            this.u = this.u2;
            this.u2 = temp;
        }
        if (y) {
            float temp = this.v;
            this.v = this.v2;
            this.v2 = temp;
        }
    }
}
