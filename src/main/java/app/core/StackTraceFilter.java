/*
 * Filters and trims stack traces by a mode fixed at construction, with limit as its parameter; the
 * no-argument form uses mode 7 with limit 0. matches tests an index against ClassTable.DEFAULT. In
 * mode 4 limit is a slot bit set, in mode 5 limit picks a mask from PACKED_MASKS, and in every
 * other mode limit is compared with an inline value or a list stored in the table. trimStackTrace
 * keeps head and tail frames in mode 2 and collapses repeated runs of frames otherwise. toString
 * prints limit only in mode 7.
 */
package app.core;

import java.util.HashMap;

public final class StackTraceFilter implements FrameMatcher, StackTraceTrimmer, ValueCheck {
    public int limit;
    public final int mode;

    public StackTraceFilter() {
        super();
        mode = 7;
        limit = 0;
    }

    @Override
    public final boolean matches(int index) {
        int check = mode;
        boolean bv = false;
        switch (check) {
            case 4:
                // Bit n of limit selects slot n, so limit 0b101 accepts slots 0 and 2.
                return (1 << ClassTable.DEFAULT.slotOf(index) & this.limit) != 0;
            case 5: {
                ClassTable gz = ClassTable.DEFAULT;
                int ss = this.limit;
                // A limit outside 0 to 11 matches nothing instead of indexing past PACKED_MASKS.
                if (ss >= 0 && ss < 12) {
                    int mp = ClassTable.PACKED_MASKS[ss];
                    int st = gz.readWord(index, 2) >>> 26;
                    // The top six bits of the word are tested: with mask bit 128 set, any shared
                    // bit counts for values below 48; otherwise they must equal the mask exactly.
                    if ((mp & 128) != 0 ? st < 48 && (st & mp) != 0 : st == mp) {
                        bv = true;
                    }
                }
                return bv;
            }
            default: {
                int diff = limit;
                int unknownCategory = CharCategory.UNKNOWN;
                ClassTable gz = ClassTable.DEFAULT;
                int id = gz.readWord(index, 0);
                int sum = id & 4095;
                int basePos = id & 1023;
                // Low 12 bits below 1024 hold the value inline; from 1024 up the low 10 bits point
                // into chars, and from 3072 up that entry in turn holds the list start.
                if (sum >= 1024) {
                    char[] metaBuffer = gz.chars;
                    if (sum >= 3072) basePos = metaBuffer[basePos + 1];
                    // List entries are compared on 15 bits, so a larger limit fails at once.
                    if (diff > 32767) return false;
                    // Find the first list entry not below the wanted value.
                    char c;
                    while (true) {
                        c = metaBuffer[basePos];
                        if (diff <= c) break;
                        basePos++;
                    }
                    if (diff != (c & 32767)) return false;
                } else if (diff != basePos) {
                    return false;
                }
                return true;
            }
        }
    }

    public StackTraceFilter(int limit2, int mode) {
        super();
        this.mode = mode;
        this.limit = limit2;
    }

    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraces) {
        StackTraceElement[] result = stackTraces;
        switch (mode) {
            case 2: {
                // Keep the first and last frames, up to limit in total.
                int length = stackTraces.length;
                int limit = this.limit;
                if (length > limit) {
                    // For example, 10 frames with limit 5 give tail 2 and head 3, keeping frames 0
                    // to 2 and 8 to 9; limit 0 empties any non-empty trace.
                    int tail = limit / 2;
                    int head = limit - tail;
                    result = new StackTraceElement[limit];
                    System.arraycopy(stackTraces, 0, result, 0, head);
                    System.arraycopy(stackTraces, stackTraces.length - tail, result, head, tail);
                }
                return result;
            }
            default: {
                // Collapse blocks of frames that repeat, keeping at most maxRepeat copies in a row.
                int maxRepeat = limit;
                HashMap previousLines = new HashMap<>();
                StackTraceElement[] newTraces = new StackTraceElement[stackTraces.length];
                int newLen = 0;
                int repeatCount = 1;
                int last;
                for (int i = 0; i < stackTraces.length; i = last + 1) {
                    StackTraceElement ste = stackTraces[i];
                    // previousLines maps a frame to where it was last seen; seeing it again
                    // suggests a block whose length is the distance between the two positions.
                    Integer lastSeen = (Integer) previousLines.get(ste);
                    repeat: {
                        if (lastSeen != null) {
                            int start = lastSeen;
                            int linesToCopy = i - start;
                            // The candidate block is compared only if a full copy of it fits in
                            // the frames that remain.
                            if (i + linesToCopy <= stackTraces.length) {
                                int k = 0;
                                while (true) {
                                    if (k >= linesToCopy) {
                                        int n3 = i - lastSeen.intValue();
                                        // A matching block is copied only while fewer than
                                        // maxRepeat copies stand in a row, but it is skipped
                                        // either way. For example, A B A B A B with limit 2
                                        // becomes A B A B.
                                        if (repeatCount < maxRepeat) {
                                            System.arraycopy(stackTraces, i, newTraces, newLen, n3);
                                            newLen += n3;
                                            repeatCount++;
                                        }
                                        last = n3 - 1 + i;
                                        break repeat;
                                    }
                                    if (!stackTraces[start + k].equals(stackTraces[i + k])) {
                                        break;
                                    }
                                    k++;
                                }
                            }
                        }
                        // With no repeat, the single frame is kept and the run count starts over
                        // at 1.
                        newTraces[newLen] = stackTraces[i];
                        newLen++;
                        last = i;
                        repeatCount = 1;
                    }
                    previousLines.put(ste, i);
                }
                // array compaction
                StackTraceElement[] cTL = new StackTraceElement[newLen];
                System.arraycopy(newTraces, 0, cTL, 0, newLen);
                // The input array itself is returned when no frame was dropped.
                return newLen < stackTraces.length ? cTL : result;
            }
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 7: {
                return Integer.toString(limit);
            }
            default:
                return super.toString();
        }
    }

}
