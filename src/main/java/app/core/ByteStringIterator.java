package app.core;

/**
 * Iterator over the bytes of a byte string; next() (in IndexedIterator) yields them boxed.
 */
public final class ByteStringIterator extends IndexedIterator {
    public int index;
    public final int size;
    public final ByteStringUtil source;

    public ByteStringIterator(ByteStringUtil source) {
        this.source = source;
        this.size = source.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }
}
