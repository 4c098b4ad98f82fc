/*
 * A CharTrie backed by text that also keeps the raw char array. It answers mapCodePoint by
 * indexing that array at the position codePointIndex computes.
 */
package app.core;

public final class CharTextSource extends CharTrie {

    public final char[] chars;

    public CharTextSource(int variant, int paragraphDirection, int baraRunOffset, char[] metadata, char[] text) {
        super(metadata, new ArrayCharSequence(0, text), variant, paragraphDirection, baraRunOffset);
        this.chars = text;
    }

    @Override
    public final int mapCodePoint(int sequence) {
        // The index from codePointIndex must fall inside chars, or the array access throws.
        return this.chars[this.codePointIndex(sequence)];
    }
}
