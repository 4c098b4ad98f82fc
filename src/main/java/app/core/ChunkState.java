/*
 * Mutable holder for a Kind2 chunk with start and end positions and a dirty flag; the no-argument
 * constructor leaves every field at its default.
 */
package app.core;

public final class ChunkState
{
    public Kind2 chunk;
    public int start;
    public int end;
    public boolean dirty;

    public ChunkState(final Kind2 chunk, final int start, final int end) {
        this.chunk = chunk;
        this.start = start;
        this.end = end;
    }

    public ChunkState() {
    }
}
