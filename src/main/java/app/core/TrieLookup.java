/*
 * Looks up values in a two-stage trie where an index table maps 32-entry data blocks into
 * dataTable, with the stored block indexes shifted left by 2. BMP code points outside the
 * lead-surrogate range are indexed directly, lead surrogates use a separate section at 0x800, and
 * supplementary code points below highStart take an extra stage. Every code point from highStart
 * to 0x10FFFF shares one value. findPrevIndex walks forward one block at a time to find where a
 * run of equal values ends.
 */
package app.core;

public final class TrieLookup extends IndexedTrie {
    @Override
    public final int getValueForChar(char c) {
        // Treats every char, surrogates included, as a plain BMP unit; for example 'A' (0x41)
        // reads indexTable[2], shifts it left by 2 and adds 1.
        int i = (indexTable[c >> 5] << 2) + (c & 0x1f);
        return dataTable[i];
    }

    @Override
    public final int getValueForCodePoint(int c) {
        int i;
        if (c >= 0) {
            if (c < 0xd800 || (c > 0xdbff && c <= 0xffff)) {
                i = (indexTable[c >> 5] << 2) + (c & 0x1f);
                return dataTable[i];

            } else if (c <= 0xffff) {
                // Lead surrogates 0xD800–0xDBFF given as code points use their own index section,
                // so the result can differ from getValueForChar on the same unit.
                i = (indexTable[0x800 + ((c - 0xd800) >> 5)] << 2) + (c & 0x1f);
                return dataTable[i];

            } else if (c < highStart) {
                char[] idx = indexTable;
                // c >> 11 picks an entry after offset 2080, and that entry plus bits 5–10 of c
                // picks the data block.
                i = idx[(idx[(c >> 11) + 2080] + ((c >> 5) & 0x3f))];
                i = (i << 2) + (c & 0x1f);
                return dataTable[i];

            } else if (c <= 0x10ffff) {
                return dataTable[highValueIndex];
            }
        }
        // Negative values and those above 0x10FFFF return errorValue.
        return errorValue;
    }

    // Returns the last code point of the run starting at index whose values all equal values.
    @Override
    public final int findPrevIndex(int index, int values) {
        int result;
        search:
        while (true) {
            result = 0x110000;
            if (index >= 0x110000) {
                break;
            }
            char blockIndex;
            int stage2Index;
            if (index >= 0xd800 && (index <= 0xdbff || index > 0xffff)) {
                char block;
                if (index < 0xffff) {
                    blockIndex = 0x800;
                    block = indexTable[((index - 0xd800) >> 5) + 0x800];
                } else {
                    if (index >= highStart) {
                        // From highStart on every code point has the same value, so a match
                        // extends the run to the end of the range.
                        if (values == dataTable[highValueIndex]) {
                            index = 0x110000;
                        }
                        break;
                    }
                    char[] idx = indexTable;
                    blockIndex = idx[(index >> 11) + 2080];
                    block = idx[((index >> 5) & 0x3f) + blockIndex];
                }
                stage2Index = block << 2;
            } else {
                stage2Index = indexTable[index >> 5] << 2;
                blockIndex = 0;
            }
            // A null index block stands for 0x800 code points of initialValue, skipped in one step
            // when the value matches.
            if (blockIndex == nullIndexOffset) {
                if (values == initialValue) {
                    index += 0x800;
                    continue;
                }
            } else {
                if (stage2Index != nullDataOffset) {
                    // Scanning starts at the current offset inside the block, and the first
                    // differing entry ends the run.
                    int startStage2Index = (index & 0x1f) + stage2Index;
                    int endStage2Index = stage2Index + 0x20;
                    for (int pos = startStage2Index; pos < endStage2Index; pos++) {
                        if (dataTable[pos] != values) {
                            index += pos - startStage2Index;
                            break search;
                        }
                    }
                    index += endStage2Index - startStage2Index;
                    continue;
                }
                // A null data block stands for 32 code points of initialValue.
                if (values == initialValue) {
                    index += 0x20;
                    continue;
                }
            }
            break;
        }
        // The result is one less than the first code point outside the run, so it never exceeds
        // 0x10FFFF.
        if (index <= 0x110000) {
            result = index;
        }
        result--;
        return result;
    }
}
