package app.core;

import java.nio.ByteBuffer;

/**
 * One record of a mesh table (MeshHeaderReader's records, ObjectFactory4 index 10). Like the other
 * tables' records its fixed part is the offset of its data; nothing reads that data yet.
 */
public final class MeshRecord extends BaseLoader {
    @Override
    public final void read(ByteBuffer buffer, int... flags) {
        this.dataOffset = buffer.getInt();
    }
}
