package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * A drawable region with its own position, size, origin (maxX, maxY), rotation, scale and colour;
 * it keeps the 20 floats of its quad (x, y, colour, u, v per corner) for the batch.
 */
public class TextureRegion extends Frame2 {
    public final float[] vertices = new float[20];
    public final Color color = new Color(1, 1, 1, 1);
    public float x;
    public float y;
    public float width;
    public float height;
    public float maxX;
    public float maxY;
    public float rotation;
    public float scaleX = 1;
    public float scaleY = 1;
    public boolean dirty = true;
    public boolean rotated90;

    public TextureRegion() {
        this.setColor(1, 1, 1);
    }

    public TextureRegion(Texture texture) {
        this(new Frame2(texture));
    }

    public TextureRegion(Frame2 region) {
        this.set(region);
        this.setColor(1, 1, 1);
        this.setSize(region.regionWidth, region.regionHeight);
        this.maxX = this.width / 2;
        this.maxY = this.height / 2;
    }

    public void copyFrom(TextureRegion sprite) {
        this.set(sprite);
        System.arraycopy(sprite.vertices, 0, this.vertices, 0, 20);
        this.x = sprite.x;
        this.y = sprite.y;
        this.width = sprite.width;
        this.height = sprite.height;
        this.regionWidth = sprite.regionWidth;
        this.regionHeight = sprite.regionHeight;
        this.maxX = sprite.maxX;
        this.maxY = sprite.maxY;
        this.rotation = sprite.rotation;
        this.scaleX = sprite.scaleX;
        this.scaleY = sprite.scaleY;
        this.color.set(sprite.color);
        this.packedColor = sprite.packedColor;
        this.rotated90 = sprite.rotated90;
        this.dirty = sprite.dirty;
    }

    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.dirty = true;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.dirty = true;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        this.dirty = true;
    }

    public void setX(float x) {
        this.x = x;
        this.dirty = true;
    }

    public void setY(float y) {
        this.y = y;
        this.dirty = true;
    }

    public void translate(float xAmount, float yAmount) {
        this.x += xAmount;
        this.y += yAmount;
        this.dirty = true;
    }

    /** Sets the origin (maxX, maxY) that rotation and scale turn about. */
    public void moveBy(float originX, float originY) {
        this.maxX = originX;
        this.maxY = originY;
        this.dirty = true;
    }

    public void setRotation(float degrees) {
        this.rotation = degrees;
        this.dirty = true;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.dirty = true;
    }

    public void setScale(float scale) {
        this.setScale(scale, scale);
    }

    /** Sets the alpha of the vertex colour, keeping red, green and blue. */
    public void setAlpha(float alpha) {
        this.color.a = alpha;
        this.setColor(this.color.r, this.color.g, this.color.b);
    }

    /** Sets red, green and blue to the same level, keeping alpha. */
    public void setBrightness(float brightness) {
        this.setColor(brightness, brightness, brightness);
    }

    /** Sets the vertex colour, alpha included. */
    public void setColor(Color tint) {
        this.color.a = tint.a;
        this.setColor(tint.r, tint.g, tint.b);
    }

    public void setColor(float r, float g, float b) {
        this.color.set(r, g, b, this.color.a);
        float packed = this.color.toFloatBits();
        this.packedColor = packed;
        for (int i = 2; i < 20; i += 5) {
            this.vertices[i] = packed;
        }
    }

    /** Mirrors the texture coordinates; repeated calls toggle back. */
    public void setMirrored(boolean x, boolean y) {
        this.flip(x, y);
    }

    public void setFlip(boolean x, boolean y) {
        boolean performX = false;
        boolean performY = false;
        if (this.u > this.u2 != x) {
            performX = true;
        }
        if (this.v > this.v2 != y) {
            performY = true;
        }
        this.flip(performX, performY);
    }

    /** Turns the texture coordinates a quarter turn, for regions packed on their side. */
    public void rotate90() {
        this.rotated90 = !this.rotated90;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getMaxX() {
        return this.maxX;
    }

    public float getMaxY() {
        return this.maxY;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /** The height, as the atlas views scale it. */
    public float getScale() {
        return this.height;
    }

    /** Returns the quad's vertices, recomputed when the position, size, rotation or scale changed. */
    public float[] getVertices() {
        float[] v = this.vertices;
        if (this.dirty) {
            this.dirty = false;
            float worldOriginX = this.x + this.maxX;
            float worldOriginY = this.y + this.maxY;
            float fx = -this.maxX * this.scaleX;
            float fy = -this.maxY * this.scaleY;
            float fx2 = (this.width - this.maxX) * this.scaleX;
            float fy2 = (this.height - this.maxY) * this.scaleY;
            double rad = Math.toRadians(this.rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            v[0] = cos * fx - sin * fy + worldOriginX;
            v[1] = sin * fx + cos * fy + worldOriginY;
            v[5] = cos * fx - sin * fy2 + worldOriginX;
            v[6] = sin * fx + cos * fy2 + worldOriginY;
            v[10] = cos * fx2 - sin * fy2 + worldOriginX;
            v[11] = sin * fx2 + cos * fy2 + worldOriginY;
            v[15] = v[0] + (v[10] - v[5]);
            v[16] = v[11] - (v[6] - v[1]);
        }
        float[] corners = {this.u, this.v2, this.u, this.v, this.u2, this.v, this.u2, this.v2};
        int shift = this.rotated90 ? 1 : 0;
        for (int i = 0; i < 4; i++) {
            int from = (i + shift) % 4;
            v[i * 5 + 3] = corners[from * 2];
            v[i * 5 + 4] = corners[from * 2 + 1];
        }
        return v;
    }

    /** The vertex colour as the batch takes it (Color.toFloatBits), kept by setColor. */
    public float packedColor = Color.WHITE_FLOAT_BITS;

    /** Sets the vertex colour back to one saved from packedColor (ABGR, 8 bits each). */
    public void restoreColor(float packed) {
        int bits = Float.floatToRawIntBits(packed);
        this.color.set((bits & 0xff) / 255f, (bits >>> 8 & 0xff) / 255f, (bits >>> 16 & 0xff) / 255f, (bits >>> 24 & 0xff) / 255f);
        this.packedColor = packed;
        for (int i = 2; i < 20; i += 5) {
            this.vertices[i] = packed;
        }
    }

    public void draw(SpriteBatch batch) {
        batch.drawVertices(this.texture, this.getVertices(), 0);
    }
}
