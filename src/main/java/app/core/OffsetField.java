/*
 * Reads a 32-bit offset from the buffer at the position the pattern match finds, requires
 * GameDataKt.isFlagged on it, clears that bit and caches the result.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class OffsetField extends HexPatternMatcher {
    public int cachedOffset2 = -1;

    public OffsetField(String hexPattern, int offset) {
        super(offset, 0, hexPattern, false);
    }

    @Override
    public final int evaluate(BufferSource source) {
        // The first successful result is reused, so later buffers are never read.
        if (cachedOffset2 != -1) {
            return cachedOffset2;
        }
        ByteBuffer bb = source.getBuffer();
        ((Buffer) bb).position(super.evaluate(source));
        int value = bb.getInt();
        if (!GameDataKt.isFlagged(value)) {
            // An unflagged value throws and leaves the cache at -1, so the next call reads again.
            throw new RuntimeException("Invalid Offset");
        }
        value = GameDataKt.clearFlagBit(value);
        cachedOffset2 = value;
        return cachedOffset2;
    }
}
