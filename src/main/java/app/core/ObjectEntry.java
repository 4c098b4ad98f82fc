package app.core;

import java.nio.ByteBuffer;

/**
 * A material of a model section: the image and palette it is drawn with (named in the section's
 * name tables), the texture parameters (repeat and flip bits) and the polygon attributes that
 * give its opacity, polygon mode and depth test.
 */
public final class ObjectEntry extends BaseLoader {
    /** Stands for the shared companion the name tables touch before they relabel an entry. */
    public static final Object Companion = new Object();
    /** The image this material is drawn with, or null for an untextured one. */
    public String imageKey;
    /** The palette that goes with the image. */
    public String paletteKey;
    public float opacity;
    public float weight;
    /** The polygon mode (0 modulate, 1 decal, 2 toon/highlight, 3 shadow). */
    public int mode;
    /** The GL depth function: GL_LEQUAL by default, GL_EQUAL when the material asks for it. */
    public int depthFunc;
    /** The texture parameter word: bits 16/17 repeat, 18/19 flip in S and T. */
    public long flags;
    public int diffuseAmbient;
    public int specularEmission;
    public int polygonAttributes;
    /** The texel format code of the image, set when its texture is built. */
    public int pixelFormat;
    public byte hasAlpha;
    public int width;
    public int height;

    @Override
    public final void read(ByteBuffer buffer, int... flags) {
        // The dictionary entry holds the offset of the material body from the section base.
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readExtra(ByteBuffer buffer) {
        buffer.getShort();
        buffer.getShort();
        this.diffuseAmbient = buffer.getInt();
        this.specularEmission = buffer.getInt();
        int polyAttr = buffer.getInt();
        this.polygonAttributes = polyAttr;
        buffer.getInt();
        this.flags = buffer.getInt() & 0xFFFFFFFFL;
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        this.width = buffer.getShort() & 0xFFFF;
        this.height = buffer.getShort() & 0xFFFF;
        this.mode = polyAttr >> 4 & 3;
        // Alpha is five bits, 31 being opaque.
        this.opacity = (polyAttr >> 16 & 31) / 31.0F;
        if ((polyAttr >> 14 & 1) == 1) {
            this.depthFunc = 0x0202;
        }
    }
}
