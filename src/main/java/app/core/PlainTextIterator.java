/*
 * Boundary iterator that treats the whole text as one segment: first() returns 0 and next()
 * returns the end index taken from setText or setIterator. Every other query throws
 * UnsupportedOperationException.
 */
package app.core;

import java.text.CharacterIterator;

public final class PlainTextIterator extends TextBoundaryIterator {
    public int endIndex;

    @Override
    public final CharacterIterator getText() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final int following(int i) {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final void setIterator(CharacterIterator charIt) {
        this.endIndex = charIt.getEndIndex();
    }

    @Override
    public final int first() {
        return 0;
    }

    @Override
    public final int next() {
        // next does not advance, so every call returns the same end index, for example 5 after
        // setText("hello").
        return this.endIndex;
    }

    @Override
    public final int current() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final int last() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final void setText(String text) {
        this.endIndex = text.length();
    }
}
