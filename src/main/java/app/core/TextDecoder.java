package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the names and descriptions the data pack stores as zero-terminated UTF-8 text, either in
 * a fixed-size field or at an offset of the pack's buffer.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    /** The text of a fixed-size field: the bytes up to the first zero, or all of them. */
    public static String fromBytes(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    /** The zero-terminated text at offset in buffer; the buffer's position is left as it was. */
    public static String readString(ByteBuffer buffer, int offset) {
        int end = offset;
        while (end < buffer.limit() && buffer.get(end) != 0) {
            end++;
        }
        byte[] bytes = new byte[end - offset];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer.get(offset + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
