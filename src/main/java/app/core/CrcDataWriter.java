/*
 * Buffers everything written through the DataOutputStream methods in memory while a CRC32 sees
 * each byte. It then emits a record of length, bytes and checksum, and clears both so the next
 * record starts fresh.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public final class CrcDataWriter extends DataOutputStream {
    public final ByteArrayOutputStream buffer;
    public final CRC32 crc;

    public CrcDataWriter(int size) {
        this(new ByteArrayOutputStream(size), new CRC32());
    }

    private CrcDataWriter(ByteArrayOutputStream buffer, CRC32 crc) {
        super(new CheckedOutputStream(buffer, crc));
        this.buffer = buffer;
        this.crc = crc;
    }

    public final void writeWithChecksum(DataOutputStream out) throws IOException {
        // Pushes any pending bytes through the checked stream before the buffer size and CRC are
        // read.
        flush();
        ByteArrayOutputStream buffer = this.buffer;
        // The length written is four less than the buffered size, so 20 buffered bytes are
        // announced as 16.
        out.writeInt(buffer.size() - 4);
        buffer.writeTo(out);
        out.writeInt((int) crc.getValue());
        buffer.reset();
        crc.reset();
    }
}
