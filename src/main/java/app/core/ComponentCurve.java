package app.core;

import java.nio.ByteBuffer;

/**
 * One axis of a joint's scale over the animation: a constant value (fixed point, 1.0 = 4096) or a reference (info word, data offset from base) to one value per frame.
 */
public final class ComponentCurve {
    public final boolean constant;
    public final int frames;
    public int value;
    public int info;
    public int dataOffset;

    public ComponentCurve(ByteBuffer buffer, int base, boolean constant, int frames) {
        this.constant = constant;
        this.frames = frames;
        if (constant) {
            this.value = buffer.getInt();
        } else {
            this.info = buffer.getInt();
            this.dataOffset = base + buffer.getInt();
        }
    }
}
