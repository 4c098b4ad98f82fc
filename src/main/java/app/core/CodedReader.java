/*
 * Abstract reader for tagged wire-format messages. Subclasses supply the tag read, the typed field
 * reads, skipField and the push/pop limit pair. skipMessage here loops readTag and skipField to
 * pass over a whole message. depth is shared with subclasses and counts nesting during skips,
 * checked against maxDepth.
 */
package app.core;

import java.io.IOException;

public abstract class CodedReader {

    /**
     * Nesting cap for skipMessage, fixed at 100 by the constructor; reaching it makes the skip
     * throw.
     */
    public final int maxDepth;
    /**
     * Set to Integer.MAX_VALUE by the constructor.
     */
    public final int sizeLimit;

    /**
     * Current nesting level; skipMessage raises it before each skipField and lowers it after, so a
     * skipField that calls back into skipMessage sees the deeper level.
     */
    public int depth;
    public WireReader input;

    public abstract int pushLimit(int limit) throws MalformedUtf8Exception;

    public abstract boolean isAtEnd() throws IOException;

    public abstract void checkLastTagWas(int tag) throws MalformedUtf8Exception;

    public abstract boolean readBool() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract String readStringUtf8() throws IOException;

    public abstract boolean skipField(int tag) throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract int getTotalBytesRead();

    public abstract int readInt32() throws IOException;

    public abstract void popLimit(int limit) throws MalformedUtf8Exception;

    public abstract int readFixed32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract String readString() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readTag() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract ByteString readBytes() throws IOException;

    public abstract double readDouble() throws IOException;

    /**
     * Reads tags until a tag of 0 or until skipField returns false. A tag of 0 returns at once
     * without touching depth.
     */
    public final void skipMessage() throws IOException {
        boolean success;
        do {
            int tag = readTag();
            if (tag == 0) {
                return;
            }
            // With maxDepth 100 this throws when depth is already 100, so at most 100 skipField
            // calls can be nested.
            if (depth >= maxDepth) {
                throw new MalformedUtf8Exception("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            depth += 1;
            success = skipField(tag);
            // Not reached when skipField throws, so depth stays raised after an exception.
            depth -= 1;
        } while (success);
    }

    public CodedReader() {
        maxDepth = 100;
        sizeLimit = Integer.MAX_VALUE;
    }
}
