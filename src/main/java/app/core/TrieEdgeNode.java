/*
 * An edge of a string trie that stores a run of characters as a start and length into a shared
 * sequence, followed by a next node. match inserts a string by splitting the run into a branch
 * where characters differ, or ending it early where the string stops inside it. simplify breaks
 * runs longer than 16 into chained 16-character edges, computes their cached hashes and interns
 * them through the parser. fail writes the run into the parser's character buffer after the next
 * node has written its own. equals compares the run text and the next reference, and hashCode
 * relies on computeHash having already run.
 */
package app.core;

import java.util.ArrayList;

public final class TrieEdgeNode extends LiteralNode {
    public final CharSequence sequence;
    public int start;
    public int length;
    /**
     * Set only by computeHash; until then hashCode returns 0.
     */
    public int cachedHash;
    public StringTrieNode next;

    public TrieEdgeNode(final CharSequence sequence, final int start, final int length, final StringTrieNode next) {
        this.sequence = sequence;
        this.start = start;
        this.length = length;
        this.next = next;
    }

    @Override
    public final void fail(final TextParser buffered) {
        // The next node writes first, so its characters already sit at the end of the buffer when
        // this run is placed in front of them.
        next.fail(buffered);
        int start = this.start;
        int number = this.length;
        final CharBufferParser parser = (CharBufferParser) buffered;
        // Example: with size 10 and a run of 3, n is 13 and the run fills chars[length-13] to
        // chars[length-11], just before the 10 characters already there.
        final int n = parser.size + number;
        parser.ensureCapacity(n);
        parser.size = n;
        // characters are written backwards from the end of the buffer
        for (int index = parser.chars.length - n, count = number; count > 0; --count) {
            parser.chars[index] = parser.buffer.charAt(start);
            ++index;
            ++start;
        }
        // The result is stored in hash, which setIfUnset later tests against 0.
        hash = buffered.findRange(value, length + 47, hasValue);
    }

    @Override
    public final StringTrieNode match(final TextParser buffered, final CharSequence sequence, final int n, final int n2) {
        int n3 = sequence.length();
        // If the string is fully consumed on arrival, this node takes the value, and inserting the
        // same string a second time throws.
        if (n == n3) {
            if (hasValue) {
                throw new IllegalArgumentException("Duplicate string.");
            }
            setValue(n2);
            return this;
        }
        int start = this.start;
        int number = start + this.length;
        int n4 = n;
        int n5 = start;
        // Walks the run and the string together until the string ends inside the run, a character
        // differs, or the run is used up.
        while (true) {
            if (n5 < number) {
                n3 = sequence.length();
                CharSequence charSequence = this.sequence;
                // String ended mid-run: the rest of the run moves into a new edge carrying the
                // value, and this edge keeps the matched prefix. Example: run abcd with the string
                // ending after ab leaves this edge as ab, followed by a new cd edge that holds the
                // value.
                if (n4 == n3) {
                    int n6 = n5 - start;
                    final LiteralNode trieIntermediate = new TrieEdgeNode(charSequence, n5, number - n5, next);
                    trieIntermediate.setValue(n2);
                    length = n6;
                    next = trieIntermediate;
                    return this;
                }
                final char char1 = charSequence.charAt(n5);
                final char char2 = sequence.charAt(n4);
                if (char1 == char2) {
                    ++n4;
                    ++n5;
                    continue;
                }
                // Mismatch: a branch keyed on the run character and the string character is
                // created, and one of three layouts is chosen by where the mismatch falls.
                final TrieBranch buffered2 = new TrieBranch();
                buffered2.keyChars = new StringBuilder();
                buffered2.children = new ArrayList<>();
                StringTrieNode trieIntermediate2;
                StringTrieNode trieIntermediate3;
                // Mismatch at the first character: the branch becomes the entry point and takes
                // over any value stored here. This edge drops its first character, or is replaced
                // by next if that was its only one.
                if (n5 == start) {
                    if (hasValue) {
                        buffered2.setValue(value);
                        value = 0;
                        hasValue = false;
                    }
                    ++this.start;
                    trieIntermediate3 = --length > 0 ? this : next;
                    trieIntermediate2 = buffered2;
                } else if (n5 == number - 1) {
                    --length;
                    trieIntermediate3 = next;
                    next = buffered2;
                    trieIntermediate2 = this;
                } else {
                    // Mismatch in the middle: this edge keeps the prefix and a new edge holds the
                    // characters after the mismatched one. Example: run abcde against abX gives ab
                    // here, a branch on c and X, and a new de edge.
                    final int n8 = n5 - start;
                    final int n7 = n5 + 1;
                    trieIntermediate3 = new TrieEdgeNode(charSequence, n7, number - n7, next);
                    length = n8;
                    next = buffered2;
                    trieIntermediate2 = this;
                }
                // The string's mismatched character is consumed by the branch key, so the rest of
                // the string starts one position later in appendSequence.
                ++n4;
                final StringTrieNode appendSequence = buffered.appendSequence(n4, n2, sequence);
                final int index2 = buffered2.indexOf(char1);
                // Each key character and its child are inserted at the same index, which keeps
                // keyChars and children paired.
                buffered2.keyChars.insert(index2, char1);
                buffered2.children.add(index2, trieIntermediate3);
                final int index3 = buffered2.indexOf(char2);
                buffered2.keyChars.insert(index3, char2);
                buffered2.children.add(index3, appendSequence);
                // Returns whichever node should now replace this one in its parent.
                return trieIntermediate2;
            }
            // Run fully matched: insertion continues in next, and the node it returns is stored
            // back as next.
            next = next.match(buffered, sequence, n4, n2);
            return this;
        }
    }

    /**
     * Mixes the length, next's hash, the value when one is set, and each run character using
     * factor 37; next's hash must already be final, which simplify ensures by simplifying next
     * first.
     */
    public final void computeHash() {
        cachedHash = (124151391 + length) * 37;
        cachedHash += next.hashCode();
        if (hasValue) {
            cachedHash = cachedHash * 37 + value;
        }
        for (int end = start + length, i = start; i < end; ++i) {
            cachedHash = 37 * cachedHash + sequence.charAt(i);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!super.equals(o)) {
            return false;
        } else {
            final TrieEdgeNode buffered = (TrieEdgeNode) o;
            final int length = this.length;
            // next is compared by reference, so two edges are equal only if they lead to the very
            // same next instance.
            if (length == buffered.length && next == buffered.next) {
                int start = this.start;
                for (int end = start + length, n = buffered.start; start < end; ++start, ++n) {
                    if (sequence.charAt(start) != sequence.charAt(n)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final int setIfUnset(final int n) {
        int n2 = n;
        // Only while hash is still 0 is next asked and its result stored; once hash is set, the
        // argument is returned unchanged.
        if (hash == 0) {
            n2 = (hash = next.setIfUnset(n));
        }
        return n2;
    }

    @Override
    public final StringTrieNode simplify(final TextParser buffered) {
        // next is simplified first so its hash is final before this node's hash is computed.
        next = next.simplify(buffered);
        // split long runs into chained nodes of at most 16 characters
        while (length > 16) {
            // Example: length 40 from start 0 splits off an edge for characters 24 to 39, then one
            // for 8 to 23, leaving this edge with characters 0 to 7 in front of them.
            final int edgeStart = start + length - 16;
            length -= 16;
            final TrieEdgeNode buffered2 = new TrieEdgeNode(sequence, edgeStart, 16, next);
            buffered2.computeHash();
            next = TextParser.internNode(buffered, buffered2);
        }
        computeHash();
        // Returns the interned node, which may be an existing equal node rather than this one.
        return TextParser.internNode(buffered, this);
    }
}
