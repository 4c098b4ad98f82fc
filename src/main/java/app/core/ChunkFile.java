/*
 * Reads a container from a ByteBuffer. A header checked against one magic int gives chunk offsets,
 * and each chunk is checked against a second magic int and decoded as a RecordTable. Null means an
 * invalid header or chunk.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ChunkFile extends FontParser {
    
    public ResourceFileHeader header;
    public ArrayBase payload;
    
    public static ChunkFile parse4(final ByteBuffer buffer) {
        // Header offsets are relative to this start position, not to the buffer's beginning, and
        // the final seek past fileSize uses it too.
        final int position = buffer.position();
        final ChunkFile t = new ChunkFile();
        t.payload = new ArrayBase();
        if((t.header = new ResourceFileHeader(buffer, 810570818)).valid) {
            for(int i = 0; i < t.header.count; ++i) {
                ((Buffer) buffer).position(((int[])t.header.offsets)[i] + position);
                if (buffer.getInt() != 810828112) return null;
                buffer.getInt();
                t.payload = new RecordTable(buffer, new ObjectFactory4(11), ((int[])t.header.offsets)[i] + position).records;
            }
            ((Buffer) buffer).position(position + t.header.fileSize);
            return t;
        }
        return null;
    }
}
