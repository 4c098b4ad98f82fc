/*
 * Walks a trie that is serialized into a CharSequence, one input unit per call. pos is where the
 * next node is read, or -1 after a mismatch. count is how many units remain in the linear run
 * being followed, or -1 outside one. matchInitial starts from start and matchNext continues from
 * pos; both hand off to matchFromNode and searchBranch, which decode lead units and move pos. A
 * match call returns 1 for no match and 2 when matching may go on but no value sits here. It
 * returns 3 or 4 when pos rests on a value that getValue can decode.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompactTrie implements Cloneable, Iterable
{
    /**
     * Indexed by bit 15 of a value lead unit: 4 when the bit is clear, 3 when it is set.
     */
    public static final int[] SIZE_TABLE = new int[]{4, 3};

    public final int start;
    public int pos;
    public final CharSequence text;
    public int count;

    public CompactTrie(int start, CharSequence text)
    {
        this.text = text;
        this.start = start;
        this.pos = start;
        this.count = -1;
    }

    /**
     * Recomputes the last match result without consuming input: 1 after a mismatch, 2 inside a
     * linear run, otherwise the result read from the lead unit at pos.
     */
    public final int currentValueType()
    {
        var b = this.pos < 0;

        if (b)
            return 1;
        else if (this.count >= 0)
            return 2;
        else {
            var temp1 = this.pos;
            var tempText = this.text;
            var temp2 = tempText.charAt(temp1);
            var isGreaterEqual = temp2 >= '@';

            return isGreaterEqual
                ? SIZE_TABLE[temp2 >> 15]
                : 2;
        }
    }
    public final Object clone() throws CloneNotSupportedException
    {
        return (CompactTrie) super.clone();
    }
    public final Iterator iterator()
    {
        var startPos = this.pos;
        var remaining = this.count;
        var iter = new CompressedTextIterator();
        iter.builder = new StringBuilder();
        iter.token = new TrieEntry();
        iter.stack = new ArrayList();
        iter.source = this.text;
        iter.pendingIndex = startPos;
        iter.depth = remaining;
        iter.maxLength = 0;
        // When the reader is inside a linear run, the count + 1 units still to match go into the
        // builder first; with count 2, three units are appended, pendingIndex moves past them and
        // depth becomes -1.
        if (iter.depth >= 0) {
            remaining = iter.depth + 1;
            iter.builder.append(iter.source, startPos, startPos + remaining);
            iter.pendingIndex = iter.pendingIndex + remaining;
            iter.depth = iter.depth - remaining;
        }

        return iter;
    }
    /**
     * Object.clone copies fields shallowly, so the copy shares text and start but moves its own
     * pos and count.
     */
    public final CompactTrie cloneReader() throws CloneNotSupportedException
    {
        return (CompactTrie) super.clone();
    }
    public final void reset()
    {
        this.pos = start;
        this.count = -1;
    }
    /**
     * Precondition: pos is non-negative and sits on a value lead, as after a match call returned 3
     * or 4. If bit 15 is set, readLongValue decodes the low 15 bits; if it is clear, readIntValue
     * decodes the unit as is.
     */
    public final int getValue()
    {
        int pos = this.pos;
        int nextPos = pos + 1;
        char lead = text.charAt(pos);
        return (lead & 0x8000) != 0
            ? readLongValue(nextPos, lead & 0x7fff, text)
            : readIntValue(nextPos, lead, text);
    }
    public final int matchesCodePoint(int codePoint)
    {
        // Code points above 65535 need two UTF-16 units. The high unit is matched first, and the
        // low unit is tried only if DuelUtils.isEvenIndex accepts that first result.
        var isSupplementary = codePoint > 65535;
        var result = 0;

        if (isSupplementary) {
            var hi = CharUtils.highSurrogate(codePoint);
            var matched = DuelUtils.isEvenIndex(matchNext(hi));

            if (!matched)
                result = 1;
            else {
                var lo = CharUtils.lowSurrogate(codePoint);
                result = matchNext(lo);
            }
        } else
            result = matchNext(codePoint);

        return result;
    }
    public final int matchNext(int input)
    {
        int pos = this.pos;
        int result;

        if (pos < 0) {
            result = 1;
        } else {
            int count = this.count;
            // Inside a linear run the unit at pos must equal input exactly. Once count drops below
            // 0 the run is used up, and the unit after it is read as a new lead.
            if (count >= 0) {
                int nextPos = pos + 1;
                char firstChar = text.charAt(pos);
                if (input == firstChar) {
                    this.count = count - 1;
                    this.pos = nextPos;

                    if (this.count >= 0)
                        result = 2;
                    else {
                        // otherwise, the next node is a match node.
                        // check if there is a value for such a node
                        firstChar = text.charAt(nextPos);

                        if (firstChar < '@')
                            result = 2;
                        else {
                            pos = firstChar >> 15;
                            result = SIZE_TABLE[pos];
                        }
                    }

                } else {
                    // A mismatch parks pos at -1, so each later matchNext returns 1 until reset or
                    // matchInitial restarts from start.
                    this.pos = -1;
                    result = 1;
                }
            } else {
                pos = matchFromNode(pos, input);
                result = pos;
            }
        }

        return result;
    }
    public final int matchInitial(int input)
    {
        int result;
        boolean isSupplementary;

        isSupplementary = input > 65535;

        if (!isSupplementary) {
            this.count = -1;
            result = matchFromNode(this.start, input);
        } 
        else {
            char high;

            high = CharUtils.highSurrogate(input);
            this.count = -1;

            if (DuelUtils.isEvenIndex(matchFromNode(this.start, high)))
                result = matchNext(CharUtils.lowSurrogate(input));
            else
                result = 1;
        }

        return result;
    }
    public final int matchFromNode(int pos, int input)
    {
        int nextPos = pos + 1;
        int node = text.charAt(pos);

        // Lead units below 48 are branch nodes handled by searchBranch, and 48 to 63 start a
        // linear run. 64 and up carry a value, and with bit 15 set no further input can match.
        while (node >= 48) {
            if (node < 64) {
                // linear-match node: compare the first unit
                int afterUnit = nextPos + 1;
                if (input == text.charAt(nextPos)) {
                    // The run has node - 48 + 1 units, and after the first is matched count keeps
                    // the rest minus one. So node 50 (three units) leaves count 1, and node 48
                    // leaves -1, meaning the run is already used up.
                    node -= 49;
                    this.count = node;
                    this.pos = afterUnit;
                    if (node < 0) {
                        char lead = text.charAt(afterUnit);
                        if (lead >= '@') {
                            return SIZE_TABLE[lead >> 15];
                        }
                    }
                    return 2;
                }
            } else if ((node & 0x8000) == 0) {
                // node with an intermediate value: skip the value and continue
                nextPos = skipValue(nextPos, node);
                // Once the value is skipped, the low 6 bits of the lead give the node type to
                // re-examine: below 48 for a branch, 48 to 63 for a run.
                node &= 0x3f;
                continue;
            }
            this.pos = -1;
            return 1;
        }

        return searchBranch(nextPos, node, input);
    }

    public final int searchBranch(int pos, int initialLength, int input)
    {
        int nextPos = pos;
        int length = initialLength;
        // A branch lead of 0 means the length is stored in the following unit; the search then
        // works with that length plus one.
        if (length == 0) {
            length = text.charAt(nextPos);
            nextPos++;
        }

        ++length;

        // binary search while the branch is long
        while (length > 5) {
            int afterUnit = nextPos + 1;
            if (input < text.charAt(nextPos)) {
                length >>= 1;
                // skip the jump delta
                nextPos = skipNode(afterUnit, text);
                continue;
            }

            length -= length >> 1;
            char delta = text.charAt(afterUnit);
            if (delta >= '\uFC00') {
                if (delta == '\uFFFF') {
                    nextPos += 4;
                } else {
                    nextPos += 3;
                }
            } else {
                nextPos += 2;
            }
        }

        // linear search over the remaining units
        do {
            int afterUnit = nextPos + 1;
            char token = text.charAt(nextPos);

            if (input == token) {
                int value = text.charAt(afterUnit);
                int result = 3;
                // With bit 15 clear the unit is a jump delta. Values 16384 to 32766 take one more
                // unit (16400 gives (16 << 16) | next), and 32767 takes two; the lead at the
                // target decides the result. With bit 15 set the value is stored right here, so
                // pos points at it and the result is 3.
                if ((value & 0x8000) == 0) {
                    int valuePos = nextPos + 2;
                    if (value >= 16384) {
                        if (value < 32767) {
                            value = value - 16384 << 16 | text.charAt(valuePos);
                            valuePos = nextPos + 3;
                        } else {
                            value = text.charAt(valuePos) << 16 | text.charAt(nextPos + 3);
                            valuePos = nextPos + 4;
                        }
                    }
                    afterUnit = valuePos + value;
                    char valueLead = text.charAt(afterUnit);
                    result = valueLead >= '@' ? SIZE_TABLE[valueLead >> 15] : 2;
                }
                this.pos = afterUnit;
                return result;
            }

            length--;

            // On a mismatch the entry is skipped: the compare unit plus a value of one, two or
            // three units, chosen by the same bounds with bit 15 ignored.
            int deltaLead = text.charAt(afterUnit) & 0x7fff;
            if (deltaLead >= 16384) {
                if (deltaLead < 32767) {
                    nextPos += 3;
                } else {
                    nextPos += 4;
                }
            } else {
                nextPos += 2;
            }

        } while (length > 1);

        // The last entry has no value unit of its own; after a match, pos sits on the next node
        // lead.
        int afterUnit = nextPos + 1;
        if (input == text.charAt(nextPos)) {
            this.pos = afterUnit;
            char lead = text.charAt(afterUnit);
            return lead >= '@' ? SIZE_TABLE[lead >> 15] : 2;
        }

        this.pos = -1;

        return 1;
    }
    /**
     * Returns the position after the delta plus the delta itself; deltas at 0xFC00 and above take
     * one or two extra units.
     */
    public static int skipNode(int pos, CharSequence node)
	{
		int nextPos = pos + 1;
		int delta = node.charAt(pos);
		if (delta >= '\uFC00') {
		    if (delta == '\uFFFF') {
		        delta = node.charAt(nextPos) << 16 | node.charAt(pos + 2);
		        nextPos = pos + 3;
		    } else {
		        delta = delta - '\uFC00' << 16 | node.charAt(nextPos);
		        nextPos = pos + 2;
		    }
		}
		return nextPos + delta;
	}
    /**
     * A lead below 16448 holds the value in bits 6 and up, minus 1, so 128 gives 1. Below 32704
     * the value combines with one following unit, and otherwise it is formed from the next two
     * units.
     */
    public static int readIntValue(int pos, int leadChar, CharSequence node)
    {
        return leadChar < 16448 ? (leadChar >> 6) - 1 : (leadChar < 32704 ? ((leadChar & 32704) - 16448 << 10 | node.charAt(pos)) : (node.charAt(pos) << 16 | node.charAt(pos + 1)));
    }
    /**
     * A 15-bit lead below 16384 is the value itself. Below 32767 its excess over 16384 forms the
     * high half over one more unit, and 32767 reads two units.
     */
    public static int readLongValue(int pos, int leadChar, CharSequence node)
	{
		return leadChar < 16384 ? leadChar : (leadChar < 32767 ? (leadChar - 16384 << 16 | node.charAt(pos++)) : (node.charAt(pos) << 16 | node.charAt(pos + 1)));
	}
    public static int skipValue(int pos, int leadChar)
    {
        return leadChar >= 16448 ? (leadChar < 32704 ? pos + 1 : pos + 2) : pos;
    }
}
