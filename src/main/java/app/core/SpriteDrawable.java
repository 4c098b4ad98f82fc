/*
 * Draws one image through a SpriteBatch from whichever source is set: a lazily loaded texture, a
 * plain texture, an array of cached animation regions, a single cached region or an atlas frame.
 * Each constructor takes one source and resets the other fields to defaults, and DEFAULT holds
 * those defaults on an empty subclass. draw uses a sized call when rotation, zoom and tint are all
 * neutral and a transformed call otherwise. When alpha is below 255, it wraps the call in a
 * temporary packed color.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class SpriteDrawable implements Cloneable {
    public static final EmptySpriteDrawable DEFAULT;
    public static final float WHITE_FLOAT_BITS;
    /**
     * Holds per-frame durations for animationFrames. When set, currentFrameIndex walks through
     * them within a cycle of frameTotal.
     */
    public int[] frameDurations;
    public int frameTotal;
    /**
     * Size used for transformed draws and region draws. The constructors set it from the source
     * and put the origin at its centre.
     */
    public int regionH;
    public int regionW;
    public float tintX;
    public float tintY;
    public TextureCacheRegion animationFrame;
    public TextureCacheRegion[] animationFrames;
    public float colorBits;
    public int alpha;
    public float zoomX;
    public float zoomY;
    public int scaleX;
    public int scaleY;
    public int offsetX;
    public int regionIndex;
    /**
     * A value of -1 means unset, and getWidth2 and getHeight2 then take the size from the source.
     */
    public int regionWidth;
    public int regionHeight;
    public float rotation;
    public float originX;
    public float originY;
    public Frame2 region;
    public Texture texture;
    public TextureCache lazyTexture;
    public int drawX;
    public int drawY;

    static {
        EmptySpriteDrawable defaults = new EmptySpriteDrawable();
        defaults.regionWidth = -1;
        defaults.regionHeight = -1;
        defaults.alpha = 255;
        // read before WHITE_FLOAT_BITS is assigned below
        defaults.colorBits = SpriteDrawable.WHITE_FLOAT_BITS;
        defaults.scaleX = 1;
        defaults.scaleY = 1;
        defaults.zoomX = 1.0f;
        defaults.zoomY = 1.0f;
        defaults.tintX = 1.0f;
        defaults.tintY = 1.0f;
        defaults.frameDurations = null;
        defaults.frameTotal = 0;
        defaults.texture = null;
        defaults.region = null;
        defaults.lazyTexture = null;
        defaults.animationFrame = null;
        defaults.animationFrames = null;
        DEFAULT = defaults;
        WHITE_FLOAT_BITS = Color.WHITE.toFloatBits();
    }

    public SpriteDrawable() {
    }

    @Override
    public final SpriteDrawable clone() {
        try {
            return (SpriteDrawable) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void draw(SpriteBatch batch, int x, int y) {
        this.drawX = x;
        this.drawY = y;
        // The batch color changes only when alpha has made colorBits differ from opaque white, and
        // it is set back to white at the end.
        if (this.colorBits != WHITE_FLOAT_BITS) {
            batch.setPackedColor(this.colorBits);
        }
        TextureCache cache = this.lazyTexture;
        // Here a lazy texture takes priority over texture, whereas getWidth2 and getHeight2 check
        // texture first.
        Texture t = cache != null ? cache.getTexture() : this.texture;
        int yOffset = this.offsetX;
        int xOffset = this.regionIndex;
        if (t != null && batch != null) {
            // With a neutral transform, the texture is drawn at the override or source size.
            // Otherwise it is stretched by zoom times tint times scaleX, using a source rectangle
            // of the texture size times scaleX and scaleY.
            if (this.rotation == 0.0f && this.zoomX == 1.0f && this.zoomY == 1.0f && this.tintX == 1.0f && this.tintY == 1.0f) {
                batch.drawTextureSized(t, x + xOffset, y + yOffset, getWidth2(), getHeight2());
            } else {
                int i = this.scaleX;
                batch.drawTextureTransformed(t, x + xOffset, y + yOffset, this.originX, this.originY, this.regionW, this.regionH, this.zoomX * this.tintX * i, this.zoomY * this.tintY * i, this.rotation, 0, 0, t.getWidth() * this.scaleX, t.getHeight() * this.scaleY, false);
            }
        } else {
            // Otherwise the first non-null of animationFrames, animationFrame and region is drawn;
            // if all are null, nothing is drawn.
            Frame2 atlasRegion = null;
            TextureCacheRegion[] frames = this.animationFrames;
            if (frames != null && frames.length > 0) {
                atlasRegion = frames[currentFrameIndex()].obtainRegion();
            } else if (this.animationFrame != null) {
                atlasRegion = this.animationFrame.obtainRegion();
            } else if (this.region != null) {
                atlasRegion = this.region;
            }
            if (atlasRegion != null) {
                if (this.rotation == 0.0f && this.zoomX == 1.0f && this.zoomY == 1.0f && this.tintX == 1.0f && this.tintY == 1.0f) {
                    batch.drawRegionSized(atlasRegion, x + xOffset, y + yOffset, this.regionW, this.regionH);
                } else {
                    batch.drawTextureTransformed(atlasRegion.texture, x + xOffset, y + yOffset, this.originX, this.originY, this.regionW, this.regionH, this.zoomX * this.tintX, this.zoomY * this.tintY, this.rotation, atlasRegion.getRegionX(), atlasRegion.getRegionY(), atlasRegion.regionWidth, atlasRegion.regionHeight, false);
                }
            }
        }
        if (this.colorBits != WHITE_FLOAT_BITS) {
            batch.setPackedColor(WHITE_FLOAT_BITS);
        }
    }

    /**
     * Checks in this order: the regionWidth override, texture, lazy texture, atlas frame, single
     * cached region and first animation frame, and returns 0 when none is set.
     */
    public final int getWidth2() {
        if (this.regionWidth != -1) {
            return this.regionWidth;
        }
        if (this.texture != null) {
            return this.texture.getWidth();
        }
        TextureCache cache = this.lazyTexture;
        if (cache != null) {
            return cache.getTexture().getWidth();
        }
        if (this.region != null) {
            return this.region.regionWidth;
        }
        if (this.animationFrame != null) {
            return this.animationFrame.width;
        }
        TextureCacheRegion[] frames = this.animationFrames;
        if (frames != null && frames.length > 0) {
            return frames[0].width;
        }
        return 0;
    }

    /**
     * Uses the same order as getWidth2, with regionHeight as the override.
     */
    public final int getHeight2() {
        if (this.regionHeight == -1) {
            if (this.texture != null) {
                return this.texture.getHeight();
            }
            TextureCache cache = this.lazyTexture;
            if (cache != null) {
                return cache.getTexture().getHeight();
            }
            if (this.region != null) {
                return this.region.regionHeight;
            }
            if (this.animationFrame != null) {
                return this.animationFrame.height;
            }
            TextureCacheRegion[] frames = this.animationFrames;
            if (frames != null && frames.length > 0) {
                return frames[0].height;
            }
            return 0;
        }
        return this.regionHeight;
    }

    /**
     * A value of 255 restores the shared white bits. Any other value packs white with alpha i/255;
     * for example, 128 gives about 0.502.
     */
    public final void setAlpha(int i) {
        this.alpha = i;
        this.colorBits = i != 255 ? new Color(1.0f, 1.0f, 1.0f, this.alpha / 255.0f).toFloatBits() : WHITE_FLOAT_BITS;
    }

    /**
     * A negative width means the region is not loaded yet, so obtainRegion runs first to fill in
     * the size. The origin uses integer division, so a width of 33 gives originX 16.
     */
    public SpriteDrawable(TextureCacheRegion textureRegion2) {
        this.regionWidth = -1;
        this.regionHeight = -1;
        this.alpha = 255;
        this.colorBits = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.zoomX = 1.0f;
        this.zoomY = 1.0f;
        this.tintX = 1.0f;
        this.tintY = 1.0f;
        this.frameDurations = null;
        this.frameTotal = 0;
        this.texture = null;
        this.region = null;
        this.lazyTexture = null;
        this.animationFrames = null;
        this.animationFrame = textureRegion2;
        if (this.animationFrame.width < 0) {
            this.animationFrame.obtainRegion();
        }
        this.regionW = this.animationFrame.width;
        this.regionH = this.animationFrame.height;
        this.originX = this.regionW / 2;
        this.originY = this.regionH / 2;
    }

    public SpriteDrawable(TextureCache lazyTexture) {
        this.regionWidth = -1;
        this.regionHeight = -1;
        this.alpha = 255;
        this.colorBits = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.zoomX = 1.0f;
        this.zoomY = 1.0f;
        this.tintX = 1.0f;
        this.tintY = 1.0f;
        this.frameDurations = null;
        this.frameTotal = 0;
        this.texture = null;
        this.region = null;
        this.animationFrame = null;
        this.animationFrames = null;
        this.lazyTexture = lazyTexture;
        // Same lazy-load rule: getTexture runs first to fill pixmapWidth and pixmapHeight before
        // they are copied.
        if (this.lazyTexture.pixmapWidth < 0) {
            this.lazyTexture.getTexture();
        }
        this.regionW = this.lazyTexture.pixmapWidth;
        this.regionH = this.lazyTexture.pixmapHeight;
        this.originX = this.regionW / 2;
        this.originY = this.regionH / 2;
    }

    public SpriteDrawable(Frame2 textureRegion3) {
        this.regionWidth = -1;
        this.regionHeight = -1;
        this.alpha = 255;
        this.colorBits = WHITE_FLOAT_BITS;
        this.scaleX = 1;
        this.scaleY = 1;
        this.zoomX = 1.0f;
        this.zoomY = 1.0f;
        this.tintX = 1.0f;
        this.tintY = 1.0f;
        this.frameDurations = null;
        this.frameTotal = 0;
        this.texture = null;
        this.lazyTexture = null;
        this.animationFrame = null;
        this.animationFrames = null;
        this.region = textureRegion3;
        this.regionW = this.region.regionWidth;
        this.regionH = this.region.regionHeight;
        this.originX = this.regionW / 2;
        this.originY = this.regionH / 2;
    }

    /**
     * With frameDurations set, the clock modulo frameTotal is compared against running sums. For
     * durations {100, 200}, a frameTotal of 300 and a clock of 1150, the remainder 250 is past 100
     * but below 300, so frame 1 is returned. If no sum exceeds the remainder, or there are no
     * durations, frames advance every 50 clock units: 3 frames at clock 1150 give 23 % 3 = 2.
     * Without animationFrames the index is 0.
     */
    public final int currentFrameIndex() {
        if (this.frameDurations != null) {
            int elapsed = (int) (Clock2.now % this.frameTotal);
            int total = 0;
            for (int i = 0; i < this.frameDurations.length; i++) {
                total += this.frameDurations[i];
                if (elapsed < total) {
                    return i;
                }
            }
        }
        return this.animationFrames != null ? (int) ((Clock2.now / 50) % this.animationFrames.length) : 0;
    }
}
