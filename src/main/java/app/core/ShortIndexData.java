/*
 * Stores 16-bit indices in a native unsafe ByteBuffer viewed through a ShortBuffer. bind, unbind
 * and invalidate do nothing, and dispose must be called to free the native memory.
 */
package app.core;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class ShortIndexData implements IndexBuffer {
    public final ShortBuffer shortBuffer;
    public final ByteBuffer byteBuffer;
    public final boolean isEmpty;

    public ShortIndexData(int maxIndices) {
        // A maximum of 0 still allocates one short so the buffer is never zero-sized, while both
        // getters report 0. The flips set both limits to 0, so no indices count until setIndices
        // runs.
        boolean empty = maxIndices == 0;
        this.isEmpty = empty;
        this.byteBuffer = BufferUtils.newUnsafeByteBuffer(2 * (this.isEmpty ? 1 : maxIndices));
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        this.shortBuffer.flip();
        this.byteBuffer.flip();
    }

    @Override
    public final int getNumIndices() {
        return this.isEmpty ? 0 : this.shortBuffer.limit();
    }

    @Override
    public final int getMaxIndices() {
        return this.isEmpty ? 0 : this.shortBuffer.capacity();
    }

    @Override
    public final void unbind() {
    }

    @Override
    public final void setIndices(int count, short[] indices) {
        // Rewrites from the start: the short limit becomes count and the byte limit count * 2, so
        // 6 indices give 12 bytes. A count above capacity makes put throw BufferOverflowException.
        this.shortBuffer.clear();
        this.shortBuffer.put(indices, 0, count);
        this.shortBuffer.flip();
        Buffer buffer = this.byteBuffer;
        buffer.position(0);
        buffer.limit(count << 1);
    }

    @Override
    public final ShortBuffer getIndices(boolean forWriting) {
        return this.shortBuffer;
    }

    @Override
    public final void bind() {
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final void dispose() {
        BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
    }
}
