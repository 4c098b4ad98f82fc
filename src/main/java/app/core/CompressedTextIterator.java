/*
 * Walks a trie serialized into a CharSequence depth first, returning each key with its value in
 * one reused TrieEntry whose key is the shared builder, so callers must copy a result before the
 * next call. pendingIndex is where scanning resumes, or -1 to resume from the stack of deferred
 * branches. Each popped entry restores the builder length, so sibling keys share their prefix.
 * hasNext is true while either source remains. The static enabled flag and its accessors keep a
 * separate mode and touch no iterator state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CompressedTextIterator
        implements Iterator {
    /**
     * Set after a value was returned in the middle of a node, so the next call skips that value
     * and continues below it.
     */
    public boolean inRange;
    // Entries pack a position (high 32 bits), a remaining branch length (bits 16-31)
    // and the builder length to restore (low 16 bits).
    public ArrayList stack;
    public CharSequence source;
    public StringBuilder builder;
    public TrieEntry token;
    public int pendingIndex;
    /**
     * Any value of 0 or more makes next return the popped prefix with value -1 without scanning
     * further.
     */
    public int depth;
    /**
     * When positive, keys are cut at this length and returned with value -1.
     */
    public int maxLength;

    /** Whether the slot-moving mode is on (BoxButton turns it off); SpriteToggleButton shows frame 1 while it is. */
    public static boolean enabled;

    /** Turns the mode on or off. */
    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** Whether the mode is on. */
    public static boolean isActive() {
        return enabled;
    }

    /** Called before an item slot redraws its text; the iterator keeps no shared state to reset. */
    public static void reset() {
    }

    @Override
    public final boolean hasNext() {
        return this.pendingIndex >= 0 || !this.stack.isEmpty();
    }

    @Override
    public final TrieEntry next() {
        int i;
        TrieEntry token;
        long entry;
        int length;
        boolean compactVal;
        int raw;
        i = this.pendingIndex;
        token = this.token;
        CharSequence source = this.source;
        StringBuilder builder = this.builder;
        if (i < 0) {
            ArrayList entries = this.stack;
            if (entries.isEmpty()) {
                throw new NoSuchElementException();
            }
            // A popped entry drops the builder back to the stored length. It then either resumes a
            // branch of more than one choice through readRun or appends the single char at the
            // stored position.
            entry = (Long) entries.remove(entries.size() - 1);
            length = (int) entry;
            i = (int) (entry >> 32);
            builder.setLength(length & '\uFFFF');
            int runLength = length >>> 16;
            if (runLength > 1) {
                i = this.readRun(i, runLength);
                // A negative result means readRun already filled token with a final value.
                if (i < 0) {
                    return token;
                }
            } else {
                int pos = i + 1;
                builder.append(source.charAt(i));
                i = pos;
            }
        }

        if (this.depth >= 0) {
            this.pendingIndex = -1;
            this.token.key = this.builder;
            this.token.value = -1;
            return this.token;
        }
        while (true) {
            int pos = i + 1;
            int ch = source.charAt(i);
            final int max = this.maxLength;
            // Units from 0x40 upward carry a value. The first time, the value is read, with the
            // high bit selecting readLongValue, and the key is returned. Unless that bit marks the
            // value final or maxLength is reached, pendingIndex points back at the same unit with
            // inRange set, so the next call skips the value, keeps the low 6 bits and goes on.
            if (ch >= 0x40) {
                if (!this.inRange) {
                    compactVal = (ch & '\u8000') != 0;
                    raw = ch & -32769;
                    token.value = compactVal
                            ? CompactTrie.readLongValue(pos, raw, source)
                            : CompactTrie.readIntValue(pos, ch, source);
                    if (compactVal || max > 0 && builder.length() == max) {
                        this.pendingIndex = -1;
                        this.token.key = builder;
                    } else {
                        this.pendingIndex = pos - 1;
                        this.inRange = true;
                        this.token.key = builder;
                    }
                    return token;
                }
                pos = CompactTrie.skipValue(pos, ch);
                ch &= 0x3F;
                this.inRange = false;
            }
            if (max > 0 && builder.length() == max) {
                break;
            }
            // Units 0x30 to 0x3F append a literal run of ch - '/' chars; for example, 0x32 appends
            // 3. A run that passes maxLength is cut at it.
            if (ch >= 0x30) {
                ch -= '/';
                if (max > 0 && builder.length() + ch > max) {
                    builder.append(source, pos, max - builder.length() + pos);
                    this.pendingIndex = -1;
                    this.token.key = this.builder;
                    this.token.value = -1;
                    return this.token;
                }
                i = pos + ch;
                builder.append(source, pos, i);
            } else {
                int runLength;
                // A zero unit takes the choice count from the next unit; otherwise the count is
                // the unit plus one.
                if (ch == 0) {
                    ch = source.charAt(pos);
                    pos++;
                }
                runLength = ch + 1;
                i = pos;
                i = this.readRun(i, runLength);
                if (i < 0) {
                    return token;
                }
            }
        }
        this.pendingIndex = -1;
        this.token.key = this.builder;
        this.token.value = -1;
        return this.token;
    }
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
    /**
     * Pushes deferred work for a branch of count choices and returns the position to follow next,
     * or -1 when the entry was filled with a final value.
     */
    public final int readRun(int i, int count) {
        ArrayList stack = this.stack;
        StringBuilder builder = this.builder;
        CharSequence source = this.source;
        // Long branches are split: one part is pushed on the stack, the other is followed.
        while (count > 5) {
            int deltaPos = i + 1;
            int next = i + 2;
            char item = source.charAt(deltaPos);
            // A delta unit at or above 0xFC00 takes one extra unit, or two when it is 0xFFFF, so
            // next skips past them.
            if (item >= '\uFC00') {
                next = item == '\uFFFF' ? i + 4 : i + 3;
            }
            // For example, count 7 pushes 4 choices for later and follows 3; the loop repeats
            // until 5 or fewer remain.
            int half = count >> 1;
            stack.add(Long.valueOf(((long) next << 32L) | (long) ((count - half) << 16) | (long) builder.length()));
            i = CompactTrie.skipNode(deltaPos, source);
            count = half;
        }
        char first = source.charAt(i);
        int valOff = i + 2;
        int lenByte = source.charAt(i + 1);
        boolean isLongVal = (lenByte & '\u8000') != 0;
        lenByte &= '\u7FFF';
        int value = CompactTrie.readLongValue(valOff, lenByte, source);
        int afterValue;
        // Value units at or above 0x4000 take one or two extra units; afterValue points past them.
        if (lenByte < 0x4000) {
            afterValue = valOff;
        } else {
            afterValue = lenByte < 0x7FFF ? i + 3 : i + 4;
        }

        // The remaining count - 1 choices are pushed with the length from before first is
        // appended, so popping restores the prefix without this char.
        stack.add(Long.valueOf(((long) afterValue << 32L) | (long) (count - 1 << 16) | (long) builder.length()));
        StringBuilder after0 = builder.append(first);
        if (isLongVal) {
            this.pendingIndex = -1;
            this.token.key = after0;
            this.token.value = value;
            return -1;
        }
        // A non-final value is an offset added to afterValue to reach this char's subtree.
        return afterValue + value;
    }

}
