/*
 * Matches input bytes one at a time against a trie stored in a byte array, with offset and
 * remaining as the only moving state. matchByte returns 1 once no match is possible, 2 on a match
 * with no value, and 3 or 4 when a value follows. Inside a linear run it compares bytes directly;
 * at a node walkTrie decodes branch, run and value lead bytes. The static helpers decode the
 * encoding's variable-length numbers, and getState and setState save and restore the position.
 */
package app.core;

import java.util.ArrayList;

/**
 * Cursor over a byte-encoded trie.
 */
public final class TrieCursor implements Cloneable, Iterable<Object>
{
    /**
     * Result for a value lead byte, indexed by its low bit: 0 gives 4 and 1 gives 3.
     */
    public static final int[] FLAG_STEPS = { 4, 3 };

    /**
     * Returns i moved past the extra bytes that follow value lead a. There are none below 0xA2,
     * one below 0xD8 and two below 0xFC; above that bit 1 picks 3 or 4, so 0xFC gives i + 3 and
     * 0xFE gives i + 4.
     */
    public static int advance (int i, int a) {
        if (a >= 0xA2) {
            if (a < 0xD8) {
                i++;
            } else if (a < 0xFC) {
                i += 2;
            } else {
                i += ((a >> 1) & 1) + 3;
            }
        }
        return i;
    }

    /**
     * Reads the value stored at the current offset.
     */
    public final int readValue () {
        // The shift drops the lead byte's low bit before decoding.
        return readCount(bytes, offset + 1, ((int)bytes[offset]&0xFF) >> 1);
    }

    public static int readCount (final byte[] b, int i, int flags) {
        // Leads below 0x51 hold the value themselves, offset by 0x10, so 0x15 gives 5. Up to 0x6B
        // one more byte follows, so 0x52 then 0x03 gives 259. Up to 0x7D two bytes follow, 0x7E
        // takes three and anything above takes four.
        if (flags < 0x51) {
            flags -= 0x10;
        } else if (flags < 0x6C) {
            flags = ((flags - 0x51) << 8) | ((int)b[i++]&0xFF);
        } else if (flags < 0x7E) {
            flags = ((flags - 0x6C) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        } else if (flags == 0x7E) {
            flags = (((int)b[i++]&0xFF) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        } else {
            flags = (((int)b[i++]&0xFF) << 24) | (((int)b[i++]&0xFF) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        }
        return flags;
    }

    /** Returns the position just after the length field at i. */
    public static int skipLength (int i, final byte[] b) {
        int next = i + 1;
        byte first = b[i];
        int flags = first & 0xFF;
        // The field is one byte below 0xC0, two below 0xF0 and three below 0xFE; 0xFE takes four
        // bytes and 0xFF five.
        if (flags >= 0xC0) {
            if (flags < 0xF0) {
                next = i + 2;
            } else if (flags < 0xFE) {
                next = i + 3;
            } else {
                next += (first & 1) + 3;
            }
        }
        return next;
    }

    /** Returns the position after the length field at i plus the length it holds. */
    public static int readLength (int i, final byte[] b) {
        int flags = (int)b[i++]&0xFF;
        if (flags < 0xC0) {
            // has value in flags
        } else if (flags < 0xF0) {
            // has value in 1 byte
            flags = ((flags - 0xC0) << 8) | ((int)b[i++]&0xFF);
        } else if (flags < 0xFE) {
            // has value in 2 bytes
            flags = ((flags - 0xF0) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        } else if (flags == 0xFE) {
            // has value in 3 bytes
            flags = (((int)b[i++]&0xFF) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        } else {
            // has value in 4 bytes
            flags = (((int)b[i++]&0xFF) << 24) | (((int)b[i++]&0xFF) << 16) | (((int)b[i++]&0xFF) << 8) | ((int)b[i++]&0xFF);
        }
        // The decoded length is added to the position after the field, so 0x05 at i returns i + 6.
        return i + flags;
    }

    // === State ===

    /** Absolute offset into bytes. A negative value means no more possible matches. */
    public int offset;
    public int startOffset;
    /** Bytes left in the current linear run; negative when at a node. */
    public int remaining;
    /**
     * Shared with clones and with iterators, which read it in place.
     */
    public byte[] bytes;

    /** Creates an empty cursor. */
    public TrieCursor () {
    }

    /** Creates a TrieCursor starting at the specified offset in the provided bytes. */
    public TrieCursor (final int offset, final byte[] bytes)
    {
        this.bytes = bytes;
        this.startOffset = offset;
        this.offset = offset;
        remaining = -1;
    }

    /** Restores a state returned by getState. */
    public final void setState (final long state) {
        remaining = (int)(state >> 32);
        offset = (int)state;
    }

    public final long getState () {
        final long state = remaining;
        // remaining fills the high 32 bits and offset the low, so remaining 2 and offset 10 give
        // 0x20000000A. A negative offset sign-extends over the high half, and setState then
        // restores -1 for both, still a no-match state.
        return (state << 32) | offset;
    }

    /**
     * Feeds one input byte to the cursor. Returns 1 once no match is possible.
     */
    public final int matchByte (int b) {
        final int offset = this.offset;
        if (offset < 0) return 1;
        // Negative b is taken as an unsigned byte, so -1 becomes 255.
        if (b < 0) b += 256;
        final int remaining = this.remaining;
        if (remaining >= 0) {
            final byte[] bytes = this.bytes;
            if (b == ((int)bytes[offset]&0xFF)) {
                this.remaining = remaining - 1;
                this.offset = offset + 1;
                // When the run ends, a following byte of 32 or more is a value lead, and the
                // result comes from its low bit.
                if (remaining - 1 < 0 && ((int)bytes[offset + 1]&0xFF) >= 32) {
                    return FLAG_STEPS[bytes[offset + 1] & 1];
                }
                return 2;
            } else {
                // A mismatch leaves the cursor dead, and every later call returns 1.
                this.offset = -1;
                return 1;
            }
        }
        return walkTrie(offset, b);
    }

    @Override
    public final LzIterator iterator()
    {
        int offset = this.offset;
        int remaining = this.remaining;
        LzIterator it = new LzIterator();
        it.stack = new ArrayList<>();
        byte[] bytes = it.input = this.bytes;
        it.pos = offset;
        it.limit = remaining;
        it.phase = 0;
        ByteArrayBuilder buffer = new ByteArrayBuilder();
        buffer.data = new byte[32];
        it.output = buffer;
        // Inside a run, the unmatched remainder of remaining + 1 bytes is copied to the output
        // first. With remaining 2, three bytes are copied and limit ends at -1.
        if (remaining >= 0) {
            int count = remaining + 1;
            ByteArrayBuilder.append(buffer, bytes, offset, count);
            it.pos += count;
            it.limit = remaining - count;
        }
        return it;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // A shallow copy: the clone moves independently but shares bytes.
        return (TrieCursor) super.clone();
    }

    public final int walkTrie (int i, final int b) {
        while (true) {
            int pos = i + 1;
            byte[] bytes = this.bytes;
            byte header = bytes[i];
            int level = header & 0xFF;
            int result = 2;
            int found = 1;
            int[] steps = FLAG_STEPS;
            // Leads below 16 are branch nodes with lead + 1 keys. A lead of 0 reads the key count
            // from the next byte instead, still adding 1.
            if (level < 16) {
                if (level == 0) {
                    level = bytes[pos] & 0xFF;
                    pos = i + 2;
                }
                int count = level + 1;
                // Binary search over the node's keys.
                while (count > 5) {
                    // Each split byte is followed by a jump length. A smaller input follows the
                    // jump to the lower count >> 1 keys. Otherwise the field is skipped and count
                    // - (count >> 1) keys remain, so 9 keys split into 4 and 5.
                    int next = pos + 1;
                    if (b < (bytes[pos] & 0xFF)) {
                        count >>= 1;
                        pos = readLength(next, bytes);
                        continue;
                    }
                    count -= count >> 1;
                    pos = skipLength(next, bytes);
                }
                // Linear search over the remaining keys.
                do {
                    int next = pos + 1;
                    if (b == (bytes[pos] & 0xFF)) {
                        byte control = bytes[next];
                        int controlValue = control & 0xFF;
                        // A set low bit on the entry's lead marks a final value right here, giving
                        // 3. Otherwise the lead encodes a jump to the child node, decoded as in
                        // readCount, and the result depends on that node's first byte.
                        if ((control & 1) != 0) {
                            found = 3;
                        } else {
                            int valuePos = pos + 2;
                            int kind = controlValue >> 1;
                            int delta;
                            if (kind < 81) {
                                delta = kind - 16;
                            } else if (kind < 108) {
                                delta = kind - 81 << 8 | bytes[valuePos] & 0xFF;
                                valuePos = pos + 3;
                            } else if (kind < 126) {
                                int high = (bytes[valuePos] & 0xFF) << 8 | kind - 108 << 16;
                                delta = bytes[pos + 3] & 0xFF | high;
                                valuePos = pos + 4;
                            } else if (kind == 126) {
                                int high = (bytes[valuePos] & 0xFF) << 16 | (bytes[pos + 3] & 0xFF) << 8;
                                delta = bytes[pos + 4] & 0xFF | high;
                                valuePos = pos + 5;
                            } else {
                                int high = bytes[valuePos] << 24 | (bytes[pos + 3] & 0xFF) << 16 | (bytes[pos + 4] & 0xFF) << 8;
                                delta = bytes[pos + 5] & 0xFF | high;
                                valuePos = pos + 6;
                            }
                            next = valuePos + delta;
                            byte value = bytes[next];
                            found = (value & 0xFF) >= 32 ? steps[value & 1] : result;
                        }
                        offset = next;
                        return found;
                    }
                    count--;
                    pos += 2;
                    // A non-matching entry skips its key, its lead and the lead's extra bytes.
                    pos = advance(pos, bytes[next] & 0xFF);
                } while (count > 1);
                int next = pos + 1;
                // The last key has no value field, so on a match the cursor moves to the child
                // right after it.
                if (b == (bytes[pos] & 0xFF)) {
                    offset = next;
                    byte value = bytes[next];
                    found = (value & 0xFF) >= 32 ? steps[value & 1] : result;
                } else {
                    offset = -1;
                }
                return found;
            }
            if (level < 32) {
                int next = i + 2;
                if (b == (bytes[pos] & 0xFF)) {
                    // Leads 16 to 31 start a linear run of lead - 15 bytes. After this first byte,
                    // remaining is lead - 17: 18 leaves 1, meaning two more bytes, and 16 leaves
                    // -1, which ends the run at once.
                    level -= 17;
                    remaining = level;
                    offset = next;
                    if (level < 0) {
                        byte value = bytes[next];
                        if ((value & 0xFF) >= 32) {
                            result = steps[value & 1];
                        }
                    }
                    return result;
                }
                break;
            }
            // A value lead with its low bit set has no children, so no further match is possible.
            // Otherwise advance skips the value and the loop reads the node after it.
            if ((header & 1) != 0) {
                break;
            }
            i = advance(pos, level);
        }
        offset = -1;
        return 1;
    }
}
