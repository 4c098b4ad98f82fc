/*
 * Maps a code point to an index into the trie's data, with a lookup path chosen by the variant
 * field. Code points in the directly indexed range use the block index table: the high bits pick a
 * 64-entry block and the low six bits give the offset inside it. Larger valid code points go
 * through lookupSupplementary with level 1 or 2, and anything out of range yields the last data
 * index.
 */
package app.core;

public abstract class CharTrie extends PropertyTable {

    public int variant;

    @Override
    public final int codePointIndex(int c) {
        char[] indexes = blockIndex;
        int variant = this.variant;
        int limit = dataLength;
        int result;
        // Variant 0 indexes directly up to 0xFFFF, and every other variant only up to 0xFFF, so
        // 0x1234 takes the supplementary path there.
        switch (variant) {
            case 0: {
                if (c >= 0) {
                    if (c <= 0xffff) {
                        // Example: c = 0x41 reads indexes[1] and adds 1.
                        result = indexes[c >> 6] + (c & 0x3f);
                        return result;
                    }
                    if (c <= 0x10ffff) {
                        result = lookupSupplementary(1, c);
                        return result;
                    }
                }
                break;
            }
            default: {
                if (c >= 0) {
                    if (c <= 0xfff) {
                        result = indexes[c >> 6] + (c & 0x3f);
                        return result;
                    }
                    if (c <= 0x10ffff) {
                        result = lookupSupplementary(2, c);
                        return result;
                    }
                }
                break;
            }
        }
        // Negative code points and those above 0x10FFFF end here with dataLength - 1, the final
        // data slot.
        return limit - 1;
    }

    /**
     * Defaults the variant to 0.
     */
    public CharTrie(char[] trieData, ArrayCharSequence valueArray, int index16BitValue, int initialTrieValue, int valueArrayOffset) {
        this(trieData, valueArray, index16BitValue, initialTrieValue, valueArrayOffset, 0, 0);
    }

    public CharTrie(char[] trieData, ArrayCharSequence valueArray, int index16BitValue, int initialTrieValue, int valueArrayOffset, int variant) {
        this(trieData, valueArray, index16BitValue, initialTrieValue, valueArrayOffset, variant, 0);
    }

    public CharTrie(char[] trieData, ArrayCharSequence valueArray, int index16BitValue, int initialTrieValue, int valueArrayOffset, int variant, int extra) {
        super(trieData, valueArray, index16BitValue, initialTrieValue, valueArrayOffset);
        this.variant = variant;
    }
}
