package app.core;

/**
 * Destination of raw bytes for the protobuf-style writers; ProtoWriter writes its fallback
 * string bytes through it.
 */
public abstract class ByteOutput {

    /** Writes length bytes of value starting at offset. */
    public abstract void write(byte[] value, int offset, int length);
}
