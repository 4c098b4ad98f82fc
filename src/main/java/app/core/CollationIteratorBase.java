package app.core;

/**
 * Walks text for collation: code points forward and back, and the collation info of the next
 * character; subclasses read a particular kind of text.
 */
public abstract class CollationIteratorBase {

    public final CollationData data;
    /** Collation elements read ahead and not yet returned. */
    public CeBuffer ceBuffer;
    /** The next element to return from the buffer. */
    public int cursor;
    /** Text skipped while matching contractions, to be read again. */
    public SkipBuffer skipped;
    /** Whether iteration goes forward. */
    public boolean forward;

    public CollationIteratorBase(CollationData data) {
        this.data = data;
    }

    public abstract long nextCharInfo();

    public abstract int nextCodePoint();

    public abstract int previousCodePoint();

    public abstract void skipForward(int count);

    public abstract void skipBackward(int count);
}
