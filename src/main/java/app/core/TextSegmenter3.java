/*
 * Finds dictionary matches at the start of text. It maps each code point to a byte index relative
 * to a base, walks a byte trie with those indices, and records the length of each prefix the trie
 * accepts, up to a caller-given limit.
 */
package app.core;

import java.text.CharacterIterator;

public final class TextSegmenter3 extends Clock2 {

    public final byte[] table;
    public final int codepointBase;

    public TextSegmenter3(final int codepointBase, final byte[] data) {
        this.table = data;
        // Bits 24 to 30 of the base must equal exactly 1; its low 21 bits give the first code
        // point mapped.
        if ((codepointBase & 0x7F000000) != 0x1000000) {
            throw new IllegalStateException("assert failed");
        }
        this.codepointBase = codepointBase;
    }

    public final int toIndex(final int codepoint) {
        if (codepoint == 8205) {
            return 255;
        }
        if (codepoint == 8204) {
            return 254;
        }
        // Code points from the base to base + 253 map to 0..253 and all others to -1, while 254
        // and 255 are kept for the two special code points above. Example: with low bits 0x0E00,
        // 0x0E05 maps to 5.
        final int offset = codepoint - (this.codepointBase & 0x1FFFFF);
        if (offset < 0 || 253 < offset) {
            return -1;
        }
        return offset;
    }

    @Override
    public final int nextBreakPosition(final CharacterIterator characterIterator, final int maxLength, final int[] lengths, final int[] count, final int limit, final int[] values) {
        // Reads at most maxLength code points and stores each matching prefix length in lengths,
        // plus its trie value in values when that array is given. count[0] gets the number stored,
        // and the return is how many code points were read, including those after the last match.
        final CharIterCursor charIterCursor = new CharIterCursor();
        if (characterIterator == null) {
            throw new IllegalArgumentException();
        }
        charIterCursor.iterator = characterIterator;
        final TrieCursor trieCursor = new TrieCursor(0, this.table);
        final int nextCodePoint = charIterCursor.readCodePointForward();
        if (nextCodePoint == -1) {
            return 0;
        }
        int index = this.toIndex(nextCodePoint);
        trieCursor.remaining = -1;
        // An unmapped first code point (-1) becomes index 255, the same as the code point that
        // toIndex maps to 255.
        if (index < 0) {
            index += 256;
        }
        int walkTrie = trieCursor.walkTrie(0, index);
        int processed = 1;
        int matched = 0;
        while (true) {
            // Walk results accepted by DuelUtils.isAtLeastThree are matches, and 3 stops the walk
            // after the match is recorded. Otherwise 1 stops without a match. Matches beyond limit
            // are not stored, but the walk goes on.
            if (DuelUtils.isAtLeastThree(walkTrie)) {
                if (matched < limit) {
                    if (values != null) {
                        values[matched] = trieCursor.readValue();
                    }
                    lengths[matched] = processed;
                    ++matched;
                }
                if (walkTrie == 3) {
                    break;
                }
            } else if (walkTrie == 1) {
                break;
            }
            // The walk also stops at maxLength or at the end of the text, whichever comes first.
            if (processed >= maxLength) {
                break;
            }
            final int nextCodePoint2 = charIterCursor.readCodePointForward();
            if (nextCodePoint2 == -1) {
                break;
            }
            ++processed;
            walkTrie = trieCursor.matchByte(this.toIndex(nextCodePoint2));
        }
        count[0] = matched;
        return processed;
    }
}
