package app.core;

/**
 * An array in a resource file: a window of the file's 32-bit or 16-bit items. Reading item i puts
 * its resource word into the reader's result.
 */
public class ResourceArray extends TextCursor {

    /** Items are 16-bit units rather than 32-bit words. */
    public final boolean narrow;

    public ResourceArray(int offset, int length, boolean narrow) {
        this.offset = offset;
        this.length = length;
        this.narrow = narrow;
    }

    @Override
    public int codeAt(TextBuffer table, int index) {
        return narrow ? charCodeAt(table, index) : readInt(table, index);
    }

    /** Puts item i into the reader; false past the end. */
    public final boolean getValue(int index, ReaderValue reader) {
        if (index < 0 || index >= length) return false;
        reader.result = codeAt(reader.table, index);
        return true;
    }

    public final boolean select(int index, ReaderValue reader) {
        return getValue(index, reader);
    }

    public final boolean hasRowAt(int index, ReaderValue reader) {
        return getValue(index, reader);
    }
}
