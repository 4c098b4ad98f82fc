/*
 * Lays out a node with two trie children in a char-buffer output. setIfUnset assigns positions
 * once. fail then writes the children and a relative offset back to the first child, and stores
 * the node's own start in hash.
 */
package app.core;

public final class IndexedMapping extends EncodedNode {
    public char separator;
    public StringTrieNode firstTrie;
    public StringTrieNode secondTrie;

    @Override
    public final void fail(TextParser output) {
        // Write the first child unless it lies inside the right edge, then the second child.
        int edgeNumber = base;
        int secondOffset = secondTrie.hash;
        firstTrie.reportIfOutside(edgeNumber, secondOffset, output);
        secondTrie.fail(output);

        // Encode the distance back to the first child in one, two or three units.
        int firstOffset = firstTrie.hash;
        int finalEnd = ((CharBufferParser) output).size;
        int relOffset = finalEnd - firstOffset;

        char[] writeBuf = ((CharBufferParser) output).intUnits;

        // Two-unit case, traced: relOffset 0x10005 gives high unit 0xFC01 and low unit 0x0005.
        // Above 0x3FEFFFF, a 0xFFFF marker is followed by the raw high and low halves.
        if (relOffset <= 0xFBFF) {
            ((CharBufferParser) output).write(relOffset);
        } else {
            int writeIdx = 1;
            if (relOffset <= 0x3FEFFFF) {
                char highChar = (char) ((relOffset >> 16) + 0xFC00);
                writeBuf[0] = highChar;
            } else {
                writeBuf[0] = '\uFFFF';
                writeBuf[1] = (char) (relOffset >> 16);
                writeIdx++;
            }
            char lowChar       = (char) relOffset;
            writeBuf[writeIdx] = lowChar;
            ((CharBufferParser) output).writeChars(writeBuf, writeIdx + 1);
        }

        hash = output.findStart(separator);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        // Children are compared by identity, not by content.
        IndexedMapping other = (IndexedMapping) obj;
        return separator == other.separator
                && firstTrie      == other.firstTrie
                && secondTrie    == other.secondTrie;
    }

    @Override
    public final int setIfUnset(int limit) {
        // A nonzero hash means the node is already placed, so the limit passes through unchanged.
        // Otherwise the second child is placed first, and the first child is placed one below its
        // result.
        if (hash == 0) {
            base = limit;
            int next = secondTrie.setIfUnset(limit) - 1;
            limit = firstTrie.setIfUnset(next);
            hash = limit;
        }
        return limit;
    }

    @Override
    public final int hashCode() { return cachedHash; }
}
