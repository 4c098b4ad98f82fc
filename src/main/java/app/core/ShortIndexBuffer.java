/*
 * Keeps 16-bit indices in a direct buffer and mirrors them into a GPU buffer through
 * ServiceRegistry2.secondaryTheme. Writes mark the data dirty. setIndices uploads at once if the
 * buffer is bound; otherwise the upload waits for the next bind. dispose releases the GPU handle,
 * and also the byte buffer if this object allocated it. invalidate takes a fresh handle and forces
 * a re-upload. The usage code is fixed at construction by isStatic.
 */
package app.core;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class ShortIndexBuffer implements IndexBuffer {
	public final boolean      empty;
	public final ByteBuffer  byteBuffer;
	public final ShortBuffer shortBuffer;
	public final boolean      ownsBuffer;
	public int        handle;
	public boolean           bound = false;
	public boolean           dirty = true;
	public final int           usage;

	public ShortIndexBuffer(int maxIndices) {
		this(true, maxIndices);
	}

	public ShortIndexBuffer(boolean isStatic, int maxIndices) {
		// With zero indices a one-index buffer is still allocated, and the empty flag makes both
		// counts report 0.
		this.empty = maxIndices == 0;
		this.byteBuffer = BufferUtils.newUnsafeByteBuffer(2 * (this.empty ? 1 : maxIndices));
		this.shortBuffer = this.byteBuffer.asShortBuffer();
		this.ownsBuffer = true;
		// Flipping the fresh buffers sets their limits to 0, so a new buffer reports no indices
		// until setIndices runs.
		this.shortBuffer.flip();
		this.byteBuffer.flip();
		this.handle = ServiceRegistry2.secondaryTheme.getMaxTextureSize();
		this.usage = isStatic ? 35044 : 35048;
	}

	/**
	 * Wraps a buffer the caller supplied without taking ownership, so dispose won't free it. A
	 * limit of 0 marks it empty.
	 */
	public ShortIndexBuffer(boolean isStatic, ByteBuffer byteBuffer) {
		this.empty = byteBuffer.limit() == 0;
		this.ownsBuffer = false;
		this.byteBuffer = byteBuffer;
		this.shortBuffer = this.byteBuffer.asShortBuffer();
		this.handle = ServiceRegistry2.secondaryTheme.getMaxTextureSize();
		this.usage = isStatic ? 35044 : 35048;
	}

	@Override
	public final int getNumIndices() {
		return this.empty ? 0 : this.shortBuffer.limit();
	}

	@Override
	public final int getMaxIndices() {
		return this.empty ? 0 : this.shortBuffer.capacity();
	}

	@Override
	public final void setIndices(int count, short[] indices) {
		this.dirty = true;
		ShortBuffer shorts = this.shortBuffer;
		shorts.clear();
		shorts.put(indices, 0, count);
		shorts.flip();
		ByteBuffer bytes = this.byteBuffer;
		bytes.position(0);
		// The byte view keeps its own position and limit, separate from the short view, so its
		// limit is set to twice the count; for example, 6 indices give 12 bytes.
		bytes.limit(count << 1);
		// When the buffer is bound the data goes up at once. Otherwise dirty stays true and bind
		// uploads it.
		if (this.bound) {
			ServiceRegistry2.secondaryTheme.uploadPixelBytes(34963, bytes.limit(), this.usage, bytes);
			this.dirty = false;
		}

	}

	@Override
	public final ShortBuffer getIndices(boolean markDirty) {
		// Passing true makes the next bind re-upload, for callers who edit the returned buffer
		// directly. Passing false leaves any pending upload in place.
		this.dirty |= markDirty;
		return this.shortBuffer;
	}

	@Override
	public final void bind() {
		// The handle is 0 after dispose and stays 0 until invalidate allocates a new one.
		if (this.handle == 0) throw new GdxRuntimeException("No buffer allocated!");

		ServiceRegistry2.secondaryTheme.setCompareMode(34963, this.handle);
		if (this.dirty) {
			ByteBuffer bytes = this.byteBuffer;
			// The byte limit is recomputed from the short view, so edits made through getIndices
			// that change its limit are uploaded at the right size.
			int byteCount = this.shortBuffer.limit() * 2;
			bytes.limit(byteCount);
			ServiceRegistry2.secondaryTheme.uploadPixelBytes(34963, bytes.limit(), this.usage, bytes);
			this.dirty = false;
		}

		this.bound = true;
	}

	@Override
	public final void unbind() {
		ServiceRegistry2.secondaryTheme.setCompareMode(34963, 0);
		this.bound = false;
	}

	@Override
	public final void dispose() {
		ServiceRegistry2.secondaryTheme.setCompareMode(34963, 0);
		ServiceRegistry2.secondaryTheme.deleteBuffers(this.handle);
		this.handle = 0;
		// A buffer the caller passed in is left for the caller to release.
		if (this.ownsBuffer) {
			BufferUtils.disposeUnsafeByteBuffer(this.byteBuffer);
		}

	}

	@Override
	public final void invalidate() {
		// The new handle starts empty, so dirty forces the next bind to upload the retained
		// indices into it.
		this.handle = ServiceRegistry2.secondaryTheme.getMaxTextureSize();
		this.dirty = true;
	}
}
