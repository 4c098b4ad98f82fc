/*
 * Pairs an encoding with a byte array and compares and hashes the array by content, so two
 * payloads with equal bytes in separate arrays count as equal.
 */
package app.core;

import java.util.Arrays;

/**
 * An event's payload as sent: its bytes and the encoding they are in.
 */
public final class EncodedPayload {
    public final EncodingName encoding;
    public final byte[] bytes;

    public EncodedPayload(EncodingName encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncodedPayload)) {
            return false;
        }
        EncodedPayload that = (EncodedPayload) other;
        return encoding.equals(that.encoding) && Arrays.equals(bytes, that.bytes);
    }

    @Override
    public int hashCode() {
        // Mixes the encoding's hash with the odd factor 1000003, then XORs in the array's content
        // hash, so it agrees with equals.
        return (encoding.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(bytes);
    }
}
