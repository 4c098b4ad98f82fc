package app.core;

/**
 * Views a window of a TextBuffer: offset is where it starts in the buffer's tables and length is
 * how many positions it covers.
 */
public abstract class TextCursor {
    public int offset;
    public int length;

    // Returns length - pos, or offset - data when the lengths are equal.
    public final int distanceTo(int pos, int data) {
        int len = this.length - pos;
        if (len == 0) {
            len = this.offset - data;
        }
        return len;
    }

    // Reads the int at slot 'index' (4 bytes per slot, starting at this.offset)
    // of the buffer's int table. Returns -1 if 'index' < 0 or this.length <= 'index'.
    public final int readInt(TextBuffer s, int index) {
        if (index < 0 || this.length <= index) {
            return -1;
        }
        // Each slot is 4 bytes, so index 3 with offset 8 reads the int at byte 20.
        index *= 4;
        index += this.offset;
        return s.intTable.getInt(index);
    }

    /**
     * Code at position. The base implementation has none and returns -1.
     */
    public int codeAt(TextBuffer app, int pos) {
        return -1;
    }

    /**
     * Code of the char at position, tagged with the high bits 0x60000000.
     */
    public final int charCodeAt(TextBuffer app, int pos) {
        if (pos < 0 || this.length <= pos) {
            return -1;
        }
        // pos is relative to this cursor, so it is shifted by offset into the shared char table.
        int c = app.charTable.charAt(offset + pos);
        // chars at or above remapStart are shifted to start at remapBase
        if (c >= app.remapStart) {
            // With remapStart 100 and remapBase 500, char 103 becomes 503.
            c = (c - app.remapStart) + app.remapBase;
            return 0x60000000 | c;
        }
        return 0x60000000 | c;
    }

    /**
     * Resolves a code from a position given as a decimal string.
     */
    public int codeOf(TextBuffer app, String token) {
        // A token that is not a decimal int throws NumberFormatException. Subclasses that override
        // codeAt change the result.
        return codeAt(app, Integer.parseInt(token));
    }
}
