/*
 * Reads an int at a fixed buffer position on first use, requires its flag bit, and caches the
 * value with that bit cleared.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class OffsetReader extends Evaluable
{
    public int cachedOffset;
    public final int offsetPosition;
    /**
     * A cached value of -1 means the offset has not been read yet.
     */
    public OffsetReader(int offsetPosition) { this.cachedOffset = -1; this.offsetPosition = offsetPosition; }
    @Override
    public final int evaluate(BufferSource source)
    {
        // the offset is read once and then cached
        if(this.cachedOffset != -1) { return this.cachedOffset; }
        ByteBuffer buffer = source.getBuffer();
        ((Buffer) buffer).position(this.offsetPosition);
        int raw = buffer.getInt();
        if(!GameDataKt.isFlagged(raw))
        {
            // Thrown before caching, so each later call reads the buffer again.
            throw new RuntimeException("Invalid Offset");
        }
        this.cachedOffset = GameDataKt.clearFlagBit(raw);
        return this.cachedOffset;
    }
}
