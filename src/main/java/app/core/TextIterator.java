package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a TextIterable: each element is the IntRange of text between two splits the breaker
 * finds, from the iterable's start; once end pieces are made, the last one runs to the text's end.
 */
public final class TextIterator implements Iterator {
    public final TextIterable source;
    /** -1 not yet known, 0 done, 1 a range is ready in nextItem. */
    public int nextState = -1;
    public int currentStart;
    public int nextSearch;
    public IntRange nextItem;
    public int counter;

    public TextIterator(TextIterable source) {
        this.source = source;
        int length = source.text.length();
        this.currentStart = Math.max(0, Math.min(source.start, length));
        this.nextSearch = this.currentStart;
    }

    /** Finds the next range, or marks the walk done. */
    public final void calcNext() {
        CharSequence text = this.source.text;
        int end = this.source.end;
        if (this.nextSearch < 0) {
            this.nextState = 0;
            this.nextItem = null;
            return;
        }
        Pair match = null;
        boolean last = end > 0 && ++this.counter >= end || this.nextSearch > text.length();
        if (!last) {
            match = this.source.breaker.nextMatch(text, this.nextSearch);
        }
        if (match == null) {
            this.nextItem = new IntRange(this.currentStart, text.length() - 1, 1);
            this.nextSearch = -1;
        } else {
            int index = (Integer) match.o;
            int length = (Integer) match.v;
            this.nextItem = new IntRange(this.currentStart, index - 1, 1);
            this.currentStart = index + length;
            this.nextSearch = this.currentStart + (length == 0 ? 1 : 0);
        }
        this.nextState = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.nextState == -1) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public final Object next() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = this.nextItem;
        this.nextItem = null;
        this.nextState = -1;
        return result;
    }
}
