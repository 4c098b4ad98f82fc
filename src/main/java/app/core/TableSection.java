/*
 * Reads a section header and then count four-byte entry headers from a ByteBuffer. read must run
 * first, since readExtra loops over the count it stores, and each entry is appended to table.
 */
package app.core;

import java.nio.ByteBuffer;

public final class TableSection extends BaseLoader
{
    public ArrayBase table;
    public short count;
    /** The section's body size in bytes, read unsigned from the header. */
    public int bodySize;

    public final void read(ByteBuffer buffer, int ...extra)
    {
        // count is a signed short, so 0x8000 becomes -32768 and readExtra then adds nothing.
        count = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        this.bodySize = buffer.getShort() & 0xFFFF;
    }

    public final void readExtra(ByteBuffer buffer)
    {
        Header header;
        for (int idx0 = 0; idx0 < count; ++idx0)
        {
            header = new Header();
            header.length = buffer.getShort();
            header.typeCode = buffer.get();
            header.subtype = buffer.get();
            table.add(
                header
            );
        }
    }
}
