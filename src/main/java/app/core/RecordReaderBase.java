package app.core;

import java.nio.ByteBuffer;

/**
 * A message from the login server, or a record read from a data pack: reader holds its bytes
 * (little-endian). isReady runs skipInt to read the fields, then run acts on them through apply.
 */
public abstract class RecordReaderBase extends OpcodeBase implements Runnable {
    public static final Logger2 LOG = LoggerFactory.getLogger(RecordReaderBase.class);

    public ByteBuffer reader;
    public SecureChannel connection;

    public RecordReaderBase() {
        super(AccessMode.READ);
    }

    /** Reads this record's fields from reader, in order. */
    public void skipInt() {
    }

    /** Acts on the fields read. */
    public void apply() {
    }

    /** Reads the fields; a record that does not read cleanly is logged and dropped. */
    public boolean isReady() {
        try {
            this.skipInt();
            return true;
        } catch (RuntimeException e) {
            LOG.warn(this.toString(), e);
            return false;
        }
    }

    @Override
    public void run() {
        this.apply();
    }

    public final byte readFlag() {
        return this.reader.get();
    }

    public final int readByteAsInt() {
        return this.reader.get() & 0xFF;
    }

    /** A count or a yes/no flag: one unsigned byte. */
    public final int readCount() {
        return this.reader.get() & 0xFF;
    }

    public final int readShortAsInt() {
        return this.reader.getShort() & 0xFFFF;
    }

    /** A byte length: an unsigned 16-bit value. */
    public final int readLength() {
        return this.reader.getShort() & 0xFFFF;
    }

    public final TimeSpan readTimeSpan() {
        return TimeSpan.of(this.reader.getLong());
    }

    /** UTF-16 units up to a '\0' unit. */
    public final String readString() {
        StringBuilder text = new StringBuilder();
        char c;
        while ((c = this.reader.getChar()) != '\0') {
            text.append(c);
        }
        return text.toString();
    }

    /** One server address (NetAddress's wire form). */
    public final IpAddress readAddress() {
        return NetAddress.read(this.reader);
    }

    /** A block of bytes after its unsigned 16-bit length, as a view; the position moves past it. */
    public final java.nio.ByteBuffer readPayload() {
        int length = this.readLength();
        java.nio.ByteBuffer block = this.reader.slice().order(this.reader.order());
        ((java.nio.Buffer) block).limit(length);
        ((java.nio.Buffer) this.reader).position(this.reader.position() + length);
        return block;
    }

    /** The remaining bytes of a block, copied out. */
    public final byte[] copyBytes(java.nio.ByteBuffer block) {
        byte[] bytes = new byte[block.remaining()];
        block.duplicate().get(bytes);
        return bytes;
    }

    public final byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        this.reader.get(bytes);
        return bytes;
    }
}
