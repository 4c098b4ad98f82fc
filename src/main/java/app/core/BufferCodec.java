/*
 * Reads and writes game values on one shared ByteBuffer, and every call moves its position on, so
 * reads must follow the exact order of the writes that made the data. Strings carry a one-byte
 * length prefix. Vectors and quaternions carry a one-byte tag of 3 or 4, with 0 marking null.
 * Float arrays carry a four-byte count.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferCodec {
    public final ByteBuffer buffer;

    /**
     * Any n other than 1 switches the buffer to big-endian; n of 1 keeps whatever byte order the
     * buffer already has.
     */
    public BufferCodec(final ByteBuffer buffer, final int n) {
        switch (n) {
            case 1: {
                this.buffer = buffer;
                break;
            }
            default: {
                this.buffer = buffer;
                this.buffer.order(ByteOrder.BIG_ENDIAN);
                break;
            }
        }
    }

    public final String readString() {
        // The length byte is signed, so a prefix above 127 reads as negative and the array
        // allocation throws NegativeArraySizeException. A 0 prefix, which writeString writes for
        // null, yields an empty string rather than null.
        final byte[] array = new byte[this.buffer.get()];
        this.buffer.get(array);
        return new String(array);
    }

    public final Vector32 readVector3() {
        final Vector32 vector32 = null;
        // Any tag but 3, including the 0 written for null, returns null after consuming only the
        // tag byte.
        if (this.buffer.get() != 3) {
            return vector32;
        }
        return new Vector32(this.buffer.getFloat(), this.buffer.getFloat(), this.buffer.getFloat());
    }

    public final void readVector3Into(final Vector32 vector32) {
        if (this.buffer.get() != 3) {
            return;
        }
        vector32.set(this.buffer.getFloat(), this.buffer.getFloat(), this.buffer.getFloat());
    }

    public final void readQuaternionInto(final MatrixStack quaternion) {
        if (this.buffer.get() != 4) {
            return;
        }
        quaternion.set(this.buffer.getFloat(), this.buffer.getFloat(), this.buffer.getFloat(), this.buffer.getFloat());
    }

    public final void writeVector3(final Vector32 vector32) {
        if (vector32 == null) {
            this.buffer.put((byte) 0);
            return;
        }
        this.buffer.put((byte) 3);
        this.buffer.putFloat(vector32.x);
        this.buffer.putFloat(vector32.y);
        this.buffer.putFloat(vector32.z);
    }

    public final void writeQuaternion(final MatrixStack quaternion) {
        if (quaternion == null) {
            this.buffer.put((byte) 0);
            return;
        }
        // The four components follow the tag in the order qx, qz, qy, qw.
        this.buffer.put((byte) 4);
        this.buffer.putFloat(quaternion.qx);
        this.buffer.putFloat(quaternion.qz);
        this.buffer.putFloat(quaternion.qy);
        this.buffer.putFloat(quaternion.qw);
    }

    public final void writeString(final String s) {
        if (s == null) {
            this.buffer.put((byte) 0);
            return;
        }
        // the length prefix counts encoded bytes, as readString expects
        final byte[] bytes = s.getBytes();
        this.buffer.put((byte) bytes.length);
        this.buffer.put(bytes);
    }

    public final float[] readFloatArray() {
        // The count is a four-byte int in the buffer's byte order. A count outside 0..50000 throws
        // before any float is read.
        final int int1 = this.buffer.getInt();
        if (int1 < 0 || int1 > 50000) {
            throw new GdxRuntimeException(new StringBuilder().append("size < 0 getFloatArray ").append(this.buffer.position()).toString());
        }
        final float[] array = new float[int1];
        for (int i = 0; i < int1; ++i) {
            array[i] = this.buffer.getFloat();
        }
        return array;
    }
}
