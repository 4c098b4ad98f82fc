/*
 * Reads a 6-byte record of three shorts into a flag word and two fixed-point values, and turns
 * them into a 4x4 libGDX matrix. For axis values 0 to 8, toMatrix puts a ±1 on one entry of the
 * upper 3x3 block. It then fills the 2x2 block left after removing that entry's row and column
 * with the scale and offset values, using signs chosen by flag bits.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class PackedTransform {

    public int flags;
    public float scale;
    public float offset;

    public PackedTransform(ByteBuffer buffer) {
        // The shorts are read in the buffer's byte order. flags is masked to an unsigned 0..65535,
        // while scale and offset stay signed and are divided by 4096, so they range from -8 to
        // just under 8. Example: raw 2048 becomes 0.5.
        this.flags = buffer.getShort() & 0xFFFF;
        this.scale = buffer.getShort() / 4096f;
        this.offset = buffer.getShort() / 4096f;
    }

    // The low nibble of flags selects the axis layout, the next nibble the sign bits.
    public Matrix4 toMatrix() {
        Object result = Matrix4.tmpMat;
        // In cases 0 to 8, the value equals 3 times the column plus the row of the ±1 entry in
        // libGDX's column-major array. Example: 5 places it at values[6], row 2 column 1.
        int majorAxis = flags & 15;
        int signBits = flags >> 4 & 15;
        Matrix4 temp = MatrixUtils.TMP_MATRIX;
        float[] values = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};

        // Bit 0 of signBits negates the ±1, bit 1 negates the offset in the block's second column,
        // and bit 2 negates the scale there; bit 3 is not read. Example: flags 0x30 gives signBits
        // 3, so -1 and -offset.
        float primaryScale = signBits == 1 || signBits == 3 || signBits == 5
                || signBits == 7 || signBits == 9 || signBits == 11
                || signBits == 13 || signBits == 15 ? -1 : 1;
        float secondaryScale = signBits == 2 || signBits == 3 || signBits == 6
                || signBits == 7 || signBits == 10 || signBits == 11
                || signBits == 14 || signBits == 15 ? -offset : offset;
        float tertiaryScale = signBits == 4 || signBits == 5 || signBits == 6
                || signBits == 7 || signBits == 12 || signBits == 13
                || signBits == 14 || signBits == 15 ? -scale : scale;

        switch (majorAxis) {
            case 0:
                values[0] = primaryScale;
                values[5] = scale;
                values[6] = offset;
                values[9] = secondaryScale;
                values[10] = tertiaryScale;
                break;
            case 1:
                values[1] = primaryScale;
                values[4] = scale;
                values[6] = offset;
                values[8] = secondaryScale;
                values[10] = tertiaryScale;
                break;
            case 2:
                values[2] = primaryScale;
                values[4] = scale;
                values[5] = offset;
                values[8] = secondaryScale;
                values[9] = tertiaryScale;
                break;
            case 3:
                values[4] = primaryScale;
                values[1] = scale;
                values[2] = offset;
                values[9] = secondaryScale;
                values[10] = tertiaryScale;
                break;
            case 4:
                values[5] = primaryScale;
                values[0] = scale;
                values[2] = offset;
                values[8] = secondaryScale;
                values[10] = tertiaryScale;
                break;
            case 5:
                values[6] = primaryScale;
                values[0] = scale;
                values[1] = offset;
                values[8] = secondaryScale;
                values[9] = tertiaryScale;
                break;
            case 6:
                values[8] = primaryScale;
                values[1] = scale;
                values[2] = offset;
                values[5] = secondaryScale;
                values[6] = tertiaryScale;
                break;
            case 7:
                values[9] = primaryScale;
                values[0] = scale;
                values[2] = offset;
                values[4] = secondaryScale;
                values[6] = tertiaryScale;
                break;
            case 8:
                values[10] = primaryScale;
                values[0] = scale;
                values[1] = offset;
                values[4] = secondaryScale;
                values[5] = tertiaryScale;
                break;
            case 9:
                values[0] = -scale;
        }

        return new Matrix4(values);
    }

    public PackedTransform() {
    }
}
