package app.core;

/**
 * A one-byte condition record of a data-pack entry: its type is the kind the decoder gives it and
 * its byte is the value, which also serves as its priority (PairedByteRecord).
 */
public final class ByteBox extends PairedByteRecord {
    public ByteBox(byte value, int kind) {
        super((byte) kind, value);
    }
}
