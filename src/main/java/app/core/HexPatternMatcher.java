/*
 * Finds an int offset in a resource buffer by scanning for a hex byte pattern and reading the int
 * stored beside the match. If that int has its flag bit set, the bit is cleared and the result is
 * cached. Only the first successful evaluate call searches; later calls return cachedOffset.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HexPatternMatcher extends Evaluable {
    public static final Logger3 LOG = LoggerFactory.getLogger(HexPatternMatcher.class);

    public int cachedOffset = -1;
    public final boolean[] wildcards;
    public final byte[] pattern;
    public final boolean searchFromEnd;
    public final int offsetAdjust;
    public final int maxScan;

    /**
     * Reads the string two characters at a time; a non-XX pair that is not valid hex throws
     * NumberFormatException, and an odd trailing character is ignored.
     */
    public HexPatternMatcher(int i, int i2, String str, boolean z) {
        int length = str.length() / 2;
        this.wildcards = new boolean[length];
        this.pattern = new byte[length];
        for (int i3 = 0; i3 < length; i3++) {
            int i4 = i3 * 2;
            String substring = str.substring(i4, i4 + 2);
            // "XX" matches any byte
            if (substring.equals("XX")) {
                this.wildcards[i3] = true;
            } else {
                this.pattern[i3] = (byte) Integer.parseInt(substring, 16);
            }
        }
        this.searchFromEnd = z;
        this.offsetAdjust = i;
        this.maxScan = i2;
    }

    @Override
    public int evaluate(BufferSource resourceFile) {
        byte[] array;
        int i = this.cachedOffset;
        if (i != -1) {
            return i;
        }
        ByteBuffer buffer = resourceFile.getBuffer();
        if (buffer.hasArray()) {
            array = buffer.array();
        } else {
            array = new byte[buffer.limit()];
            buffer.get(array);
            RuntimeException runtimeException = new RuntimeException();
            LOG.error("Slow search", runtimeException);
        }
        int i2 = -1;
        // Runs maxScan + 1 searches, each starting one byte after the previous match's start, so
        // maxScan 0 gives the first match and 1 the second, overlapping matches included.
        for (int i3 = 0; i3 <= this.maxScan; i3++) {
            i2++;
            int i4 = 0;
            while (true) {
                if (i2 < array.length) {
                    // On a mismatch after a partial match, the scan restarts one byte after where
                    // that partial match began.
                    if (i4 > 0 && !this.wildcards[i4] && this.pattern[i4] != array[i2]) {
                        i2 = (i2 - i4) + 1;
                        i4 = 0;
                    }
                    if (this.wildcards[i4] || this.pattern[i4] == array[i2]) {
                        i4++;
                    }
                    if (i4 == this.pattern.length) {
                        i2 = (i2 - this.pattern.length) + 1;
                        break;
                    }
                    i2++;
                } else {
                    i2 = -1;
                    break;
                }
            }
            // Finding fewer than maxScan + 1 matches in the array ends with "Invalid Offset".
            if (i2 < 0) {
                throw new RuntimeException("Invalid Offset");
            }
        }
        // Example: a match at 100 with pattern length 6 and offsetAdjust 2 reads at 108 when
        // searching forward, or at 94 when searchFromEnd is set, so the int ends 2 bytes before
        // the match. Setting the position moves the shared buffer.
        int position = this.searchFromEnd ? (i2 - this.offsetAdjust) - 4 : i2 + this.pattern.length + this.offsetAdjust;
        ((Buffer) buffer).position(position);
        int i5 = buffer.getInt();
        if (GameDataKt.isFlagged(i5)) {
            int clearFlagBit = GameDataKt.clearFlagBit(i5);
            this.cachedOffset = clearFlagBit;
            return clearFlagBit;
        }
        throw new RuntimeException("Invalid Offset");
    }
}
