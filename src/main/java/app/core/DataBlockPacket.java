package app.core;

/**
 * The server's message 181 (TypeSupplier 23), a data block: a header key, a mode, the block sizes
 * and their bytes, and a value (-1, empty and TimeSpan.ZERO until read). Its wire layout and what
 * it does are not in the client's code, so reading it fails loudly instead of guessing.
 */
public final class DataBlockPacket extends Message2 {
    public TimeSpan header;
    public byte mode;
    public short[] sizes;
    public byte[] data;
    public int value;

    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("DataBlockPacket: the layout of message 181 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("DataBlockPacket: what message 181 does is not in the client's code");
    }
}
