/*
 * Walks a byte-encoded trie depth-first and yields each path with its value: output collects the
 * path bytes, and output.readPos receives the value. Branch edges not followed yet are pushed on
 * stack, and each next call either resumes at pos or pops the latest entry, cutting output back to
 * its saved length first.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LzIterator implements Iterator {
    /**
     * Each entry packs an input offset in the high 32 bits, a remaining edge count in bits 16 to
     * 31 and the output length in bits 0 to 15, so both lower fields must stay below 65536.
     */
    public ArrayList stack;
    public byte[] input;
    public ByteArrayBuilder output;
    /**
     * Input offset where the next call resumes scanning; -1 means resume from the top of stack
     * instead.
     */
    public int pos;
    public int limit;
    public int phase;

    @Override
    public final boolean hasNext() {
        return pos >= 0 || !stack.isEmpty();
    }

    /**
     * Descends one branch node with remainCount edges and returns the input offset to keep
     * scanning, or -1 when the edge ends the path.
     */
    public final int decodeRun(int inputPos, int remainCount) {
        ArrayList stack = this.stack;
        byte[] inputBuf = this.input;
        ByteArrayBuilder outputBuf = this.output;

        // Wide branches are halved: the upper half, e.g. 6 of 12, is saved for later while the
        // loop follows the lower half, until at most 5 edges remain.
        while (remainCount > 5) {
            int startInputPos = inputPos;
            int skip = TrieCursor.skipLength(startInputPos + 1, inputBuf);
            long packed = ((long) skip << 32L) | ((remainCount - (remainCount >> 1)) << 16) | outputBuf.size;
            stack.add(Long.valueOf(packed));
            int next = TrieCursor.readLength(inputPos + 1, inputBuf);
            remainCount = remainCount >> 1;
            inputPos = next;
        }

        byte token = inputBuf[inputPos];
        int offset1 = inputPos + 1;
        byte control = inputBuf[offset1];
        int remainLen = control & 0xff;
        int offset2 = offset1 + 1;
        boolean hasNop = (control & 1) != 0;
        int readPos = TrieCursor.readCount(inputBuf, offset2, remainLen / 2);
        int base = TrieCursor.advance(offset2, remainLen);
        // Pushing the other remainCount - 1 edges with the current output length lets a later pop
        // come back and try them.
        long queued = ((long) base << 32L) | ((remainCount - 1) << 16) | outputBuf.size;
        stack.add(Long.valueOf(queued));
        int needed = outputBuf.size + 1;

        if (outputBuf.data.length < needed) {
            byte[] newData = new byte[Math.min(outputBuf.data.length * 2, needed * 2)];
            System.arraycopy(outputBuf.data, 0, newData, 0, outputBuf.size);
            outputBuf.data = newData;
        }

        outputBuf.data[outputBuf.size++] = token;
        // A clear low bit means scanning continues at base plus the decoded readPos; a set bit
        // means this edge's value completes the path.
        if (!hasNop) {
            return base + readPos;
        }

        this.pos = -1;
        outputBuf.readPos = readPos;
        return -1;
    }

    @Override
    public final Object next() {
        int inputPos = pos;
        byte[] inputBuf = this.input;
        ByteArrayBuilder outputBuf = this.output;

        if (inputPos < 0) {
            ArrayList stack = this.stack;
            if (stack.isEmpty()) {
                throw new NoSuchElementException();
            }

            int index = stack.size() - 1;
            long packed = ((Long) stack.remove(index)).longValue();
            int low = (int) packed;
            int highInput = (int) (packed >> 32L);

            // Restoring the saved length drops bytes appended after this entry was pushed, leaving
            // only the shared prefix.
            outputBuf.size = 0xFFFF & low;
            int remainCount = low >>> 16;
            if (remainCount > 1) {
                int afterRun = decodeRun(highInput, remainCount);
                inputPos = afterRun;
                if (inputPos < 0) {
                    return outputBuf;
                }
            } else {
                inputPos = highInput + 1;
                byte literal = inputBuf[highInput];
                int needed = outputBuf.size + 1;

                if (outputBuf.data.length < needed) {
                    byte[] newData = new byte[Math.min(outputBuf.data.length * 2, needed * 2)];
                    System.arraycopy(outputBuf.data, 0, newData, 0, outputBuf.size);
                    outputBuf.data = newData;
                }

                outputBuf.data[outputBuf.size++] = literal;
            }
        }

        if (this.phase < 0) {
            int limit = this.limit;

            while (true) {
                int headerPos = inputPos + 1;
                byte control = inputBuf[inputPos];
                int len = control & 0xff;

                // Control bytes from 32 up carry a value; below 16 start a branch, and 16 to 31 a
                // run of len - 15 literal bytes, e.g. 20 copies 5.
                if (len >= 32) {
                    boolean hasNop = (control & 1) != 0;
                    outputBuf.readPos = TrieCursor.readCount(inputBuf, headerPos, len / 2);

                    // The path ends here when the low bit is set or output reached limit;
                    // otherwise pos is saved so the next call continues past the value.
                    if (hasNop || (limit > 0 && outputBuf.size == limit)) {
                        this.pos = -1;
                        return outputBuf;
                    }

                    this.pos = TrieCursor.advance(headerPos, len);
                    return outputBuf;
                }

                if (limit > 0 && outputBuf.size == limit) {
                    break;
                }

                if (len < 16) {
                    int count = len;
                    int scanPos = headerPos;

                    // A zero control byte takes the count from the next byte; the edge total is
                    // that count plus one.
                    if (len == 0) {
                        scanPos = inputPos + 2;
                        count = inputBuf[headerPos] & 0xff;
                    }

                    int afterRun = decodeRun(scanPos, count + 1);
                    inputPos = afterRun;
                    if (inputPos < 0) {
                        return outputBuf;
                    }
                } else {
                    len -= 15;

                    if (limit > 0) {
                        int currentSize = outputBuf.size;
                        // An over-long run is cut to what fits, e.g. size 8, limit 10, run 5
                        // appends 2, and then the path stops.
                        if (currentSize + len > limit) {
                            ByteArrayBuilder.append(outputBuf, inputBuf, headerPos, limit - currentSize);
                            break;
                        }
                    }

                    ByteArrayBuilder.append(outputBuf, inputBuf, headerPos, len);
                    inputPos = headerPos + len;
                }
            }
        }

        // Reached when the limit cut the path or phase skipped the scan; readPos -1 marks the
        // output as having no value.
        pos = -1;
        outputBuf = this.output;
        outputBuf.readPos = -1;
        return outputBuf;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
