package app.core;

/** Reads numbers out of byte arrays; ConversionUtils splits a 16-byte IPv6 address into two longs with it. */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** The eight bytes from offset on, read big-endian (network order), so bytes 0 to 7 of an address give its high half. */
    public static long readLong(int offset, byte[] bytes) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xFFL);
        }
        return value;
    }
}
