package app.core;

import java.nio.ByteBuffer;

/**
 * A number stored in the ROM's fixed-point form, with 12 fraction bits: a 16-bit value in mode 0
 * and a 32-bit value in mode 1.
 */
public class FixedPointValue {
    public float value;

    public FixedPointValue() {
    }

    public FixedPointValue(ByteBuffer buffer, int mode) {
        this.value = (mode == 0 ? buffer.getShort() : buffer.getInt()) / 4096.0f;
    }
}
