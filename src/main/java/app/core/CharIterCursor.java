/*
 * Adapts a java.text.CharacterIterator to the CharStream interface, reading characters forward and
 * backward and taking position and length from the iterator's index and bounds. Both copy methods
 * clone the iterator, so a copy moves independently of the original.
 */
package app.core;

import java.text.CharacterIterator;

public final class CharIterCursor extends CharStream {

    public CharacterIterator iterator;

    @Override
    public final Object clone() {
        CharIterCursor copy = null;
        try {
            copy = (CharIterCursor)super.copy();
            copy.iterator = (CharacterIterator)this.iterator.clone();
        } catch (CloneNotSupportedException ignored) {
        }

        return copy;
    }

    @Override
    public final CharStream copy() {
        CharIterCursor instance = null;
        try {
            instance = (CharIterCursor)super.copy();
            instance.iterator = (CharacterIterator)this.iterator.clone();
        } catch (CloneNotSupportedException ignored) {
        }

        return instance;
    }

    @Override
    public final int getLength() {
        // Length is end minus begin, so an iterator over indices 3 to 10 gives 7, while getOffset
        // returns the raw index, not one relative to begin.
        return this.iterator.getEndIndex() - this.iterator.getBeginIndex();
    }

    @Override
    public final int getOffset() {
        return this.iterator.getIndex();
    }

    /**
     * Returns the character under the index and then advances, so reading at the end gives -1 once
     * current() reports DONE.
     */
    @Override
    public final int nextChar() {
        final int val = this.iterator.current();
        this.iterator.next();

        return val == CharacterIterator.DONE ? -1 : val;
    }

    @Override
    public final int previousChar() {
        // Steps back first and then returns the character now under the index; at the beginning
        // previous() returns DONE, which is reported as -1.
        final int val = this.iterator.previous();
        return val == CharacterIterator.DONE ? -1 : val;
    }

    @Override
    public final void setPosition(int newPosition) {
        // An index outside the iterator's range makes setIndex throw IllegalArgumentException,
        // which is rethrown as IndexOutOfBoundsException.
        try {
            this.iterator.setIndex(newPosition);
        } catch (IllegalArgumentException e) {
            throw new IndexOutOfBoundsException();
        }

    }
}
