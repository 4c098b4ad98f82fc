/*
 * Reads a state table from a ByteBuffer as a 20-byte header of five ints followed by table data.
 * The data is stored as a char array whether it is held as bytes or as 16-bit values. Equality
 * covers all header fields and the data.
 */
package app.core;

import java.util.Objects;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class RuleBasedBreakTable {
    public char[] table;
    public int flags;
    public int stateCount;
    public int catCount;
    public int headerLength;
    public int totalLength;

    public static RuleBasedBreakTable readFrom(ByteBuffer buffer, int length) throws IOException {
        // A zero length means there is no table, so the caller gets null instead of an object.
        if (length == 0) {
            return null;
        }
        // Anything shorter than the five-int header cannot hold a table.
        if (length < 20) {
            throw new IOException("Invalid RBBI state table length.");
        }
        RuleBasedBreakTable table = new RuleBasedBreakTable();
        // The header is read in a fixed order, starting at the buffer's current position.
        table.totalLength  = buffer.getInt();
        table.headerLength = buffer.getInt();
        table.catCount     = buffer.getInt();
        table.stateCount   = buffer.getInt();
        table.flags        = buffer.getInt();

        // Example: a length of 25 leaves 5 bytes of table data.
        int dataSize = length - 20;
        // Flag 4 marks a table stored as single bytes instead of 16-bit chars
        if ((table.flags & 4) == 4) {
            table.table = new char[dataSize];
            for (int i = 0; i < dataSize; i++) {
                byte b = buffer.get();
                // Masking widens each byte as unsigned, so 0xFF becomes 255 rather than -1.
                table.table[i] = (char) (b & 0xFF);
            }
            // Passes dataSize & 1, which is 1 when the data size is odd and 0 when it is even, so
            // 5 data bytes pass 1.
            BufferReader.skipBytes(buffer, dataSize & 1);
        } else {
            // Example: 7 bytes gives 3 chars, with dataSize & 1 = 1 passed for the odd trailing
            // byte.
            table.table = BufferReader.readChars(buffer, dataSize / 2, dataSize & 1);
        }
        return table;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RuleBasedBreakTable)) {
            return false;
        }
        RuleBasedBreakTable table = (RuleBasedBreakTable) obj;
        if (this.totalLength != table.totalLength) {
            return false;
        }
        if (this.headerLength != table.headerLength) {
            return false;
        }
        if (this.catCount != table.catCount) {
            return false;
        }
        if (this.stateCount != table.stateCount) {
            return false;
        }
        if (this.flags != table.flags) {
            return false;
        }
        // Arrays.equals compares the contents of the two arrays, not their identity.
        return Arrays.equals(this.table, table.table);
    }

    @Override
    public final int hashCode() {
        // Combines a hash of the five header ints with an offset array-content hash, so equal
        // tables give equal hashes.
        return Objects.hash(Integer.valueOf(this.catCount), Integer.valueOf(this.flags), Integer.valueOf(this.stateCount), Integer.valueOf(this.totalLength), Integer.valueOf(this.headerLength)) + ((Arrays.hashCode(this.table) + 31) * 31);
    }
}
