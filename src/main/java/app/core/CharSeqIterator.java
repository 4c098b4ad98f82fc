/*
 * Walks a CharSequence forward and backward for the collation iterator base, moving pos between
 * start and end. reset must run first: it clears the inherited CE buffer, cursor and skipped
 * buffer, then sets the text, direction and starting index. nextCharInfo reads one UTF-16 unit
 * together with its table data. The code-point methods and skips treat a high/low surrogate pair
 * as one step and return an unpaired surrogate as a single unit. equals compares only how far each
 * iterator has moved from its start, after the base class check.
 */
package app.core;

public class CharSeqIterator extends CollationIteratorBase {
    public int pos;
    public int start;
    public int end;
    public CharSequence text;

    /**
     * index should lie in 0..seq.length(); start is always reset to 0, so backward moves can reach
     * the first char of the text.
     */
    public void reset(final int index, final CharSequence seq, final boolean isForward) {
        // The buffer is created once and then reused; later resets only clear its length.
        if (this.ceBuffer == null) {
            this.ceBuffer = new CeBuffer();
        }
        this.ceBuffer.length = 0;
        this.cursor = 0;
        final SkipBuffer skipped = this.skipped;
        if (skipped != null) {
            skipped.buffer.setLength(0);
            skipped.position = 0;
        }
        this.forward = isForward;
        this.text = seq;
        this.start = 0;
        this.pos = index;
        this.end = seq.length();
    }

    @Override
    public long nextCharInfo() {
        if (this.pos == this.end) {
            // end of text
            return -4294967104L;
        }
        final CharSequence text = this.text;
        final int idx = this.pos++;
        final char c = text.charAt((int)idx);
        // The high 32 bits hold the char and the low 32 bits the table entry; the mask keeps a
        // negative lookup result from sign-extending over the char. For 'A' (0x41) the result is
        // 0x41 shifted left by 32, plus the lookup bits.
        return (CharTable.lookup(c) & 0xFFFFFFFFL) | (long)c << 32;
    }
    
    @Override
    public int nextCodePoint() {
        if (this.pos == this.end) {
            return -1;
        }
        final CharSequence text = this.text;
        final int idx = this.pos++;
        int c = text.charAt((int)idx);
        // A high surrogate is joined only when a low surrogate follows before end; otherwise it is
        // returned alone after a one-step move. For U+1F600, stored as D83D DE00, this returns
        // 0x1F600 and advances pos by two.
        if (Character.isHighSurrogate((char)c) && this.pos != this.end) {
            final char c2 = this.text.charAt(this.pos);
            if (Character.isLowSurrogate(c2)) {
                ++this.pos;
                c = Character.toCodePoint((char)c, c2);
            }
        }
        return c;
    }
    
    @Override
    public int previousCodePoint() {
        if (this.pos == this.start) {
            return -1;
        }
        final CharSequence text = this.text;
        final int pos = this.pos - 1;
        this.pos = pos;
        int c = text.charAt((int)pos);
        // Mirror of nextCodePoint: a low surrogate is merged with a preceding high surrogate,
        // leaving pos on the high one.
        if (Character.isLowSurrogate((char)c) && this.pos != this.start) {
            final char c2 = this.text.charAt(this.pos - 1);
            if (Character.isHighSurrogate(c2)) {
                --this.pos;
                c = Character.toCodePoint(c2, (char)c);
            }
        }
        return c;
    }
    
    @Override
    public void skipForward(final int num) {
        // Counts code points rather than chars and stops early at end; a count of zero or less
        // moves nothing.
        for (int i = num; i > 0 && this.pos != this.end; --i) {
            final CharSequence text = this.text;
            final int idx = this.pos++;
            final char c = text.charAt((int)idx);
            if (Character.isHighSurrogate(c) && this.pos != this.end && Character.isLowSurrogate(this.text.charAt(this.pos))) {
                ++this.pos;
            }
        }
    }
    
    @Override
    public void skipBackward(final int num) {
        // Stops at start even when some of the count remains.
        for (int i = num; i > 0 && this.pos != this.start; --i) {
            final CharSequence text = this.text;
            final int pos = this.pos - 1;
            this.pos = pos;
            final char c = text.charAt((int)pos);
            if (Character.isLowSurrogate(c) && this.pos != this.start && Character.isHighSurrogate(this.text.charAt(this.pos - 1))) {
                --this.pos;
            }
        }
    }
    
    @Override
    public boolean equals(final Object other) {
        if (!super.equals(other)) {
            return false;
        }
        final CharSeqIterator that = (CharSeqIterator)other;
        // Only offsets from start are compared, so iterators over different texts at the same
        // relative position are equal once the base check passes.
        return this.pos - this.start == that.pos - that.start;
    }
    
    @Override
    public int hashCode() {
        // A constant hash means equal iterators always hash alike, whatever their positions.
        return 42;
    }
    
    public CharSeqIterator(final CollationData data) {
        super(data);
    }
}
