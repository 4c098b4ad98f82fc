package app.core;

/**
 * Walks text for collation: code points forward and back, and the collation info of the next
 * character; subclasses read a particular kind of text.
 */
public abstract class CollationIteratorBase {

    public final CollationData data;

    public CollationIteratorBase(CollationData data) {
        this.data = data;
    }

    public abstract long nextCharInfo();

    public abstract int nextCodePoint();

    public abstract int previousCodePoint();

    public abstract void skipForward(int count);

    public abstract void skipBackward(int count);
}
