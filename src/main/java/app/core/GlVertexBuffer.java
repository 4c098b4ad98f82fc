/*
 * Holds vertex floats in a direct, native-order buffer and passes them on through
 * ServiceRegistry2.primaryTheme. writeFloats fills the buffer and marks it dirty. setAttributes
 * uploads dirty data and sets up each vertex attribute, and bindAttributes undoes that. The dirty
 * and bound flags decide whether data goes out at once or on the next setAttributes.
 */
package app.core;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlVertexBuffer implements MeshBuffer
{
	private static final int GL_ARRAY_BUFFER = 34962;
	private static final int GL_STATIC_DRAW = 35044;
	private static final int GL_DYNAMIC_DRAW = 35048;

	public final VertexLayout attributes;
	public int bufferHandle;
	public boolean dirty = false;
	public final boolean isDirect;
	public boolean bound = false;
	public final ByteBuffer byteBuffer;
	public final FloatBuffer floatBuffer;
	public final int usage;

	/**
	 * Vertices written: limit() floats times 4 bytes divided by the layout stride, so 24 floats
	 * with a 32-byte stride give 3.
	 */
	@Override
	public final int getStride()
	{
		return floatBuffer.limit() * 4 / attributes.stride;
	}
	/**
	 * Vertices the buffer can hold: total bytes divided by the stride.
	 */
	@Override
	public final int getCount()
	{
		return byteBuffer.capacity() / attributes.stride;
	}
	@Override
	public final FloatBuffer mapBuffer(boolean orphan)
	{
		// Returns the live view over byteBuffer, so writes through it change what gets uploaded;
		// passing true forces an upload on the next setAttributes.
		dirty |= orphan;
		return floatBuffer;
	}
	@Override
	public final void setAttributes(ShaderProgram shader, int[] locations)
	{
		var activeBackend = ServiceRegistry2.primaryTheme;
		activeBackend.setCompareMode(GL_ARRAY_BUFFER, bufferHandle);
		if (dirty) {
			// The byte limit follows the float limit, so only written vertices are uploaded: 24
			// floats become 96 bytes.
			int size = floatBuffer.limit() * 4;
			ByteBuffer data = byteBuffer;
			data.limit(size);
			activeBackend.uploadPixelBytes(GL_ARRAY_BUFFER, data.limit(), usage, data);
			dirty = false;
		}
		var layout = this.attributes;
		VertexAttribute[] attrs = layout.attributes;
		int count = attrs.length;
		// Without explicit locations each attribute is looked up by name; a negative location,
		// whether looked up or from the array, skips that attribute.
		if (locations == null) {
			for (int i = 0; i < count; i++) {
				VertexAttribute attr = attrs[i];
				int idx = shader.getAttributeLocation(attr.name);
				if (idx < 0) {
					continue;
				}
				shader.enableVertexAttribute(idx);
				shader.ensureReady();
				activeBackend.setVertexAttribPointer(
					idx,
					attr.offset,
					attr.stride,
					layout.stride,
					attr.location,
					attr.normalized);
			}
		} else {
			for (int i = 0; i < count; i++) {
				VertexAttribute attr = attrs[i];
				int idx = locations[i];
				if (idx < 0) {
					continue;
				}
				shader.enableVertexAttribute(idx);
				shader.ensureReady();
				activeBackend.setVertexAttribPointer(
					idx,
					attr.offset,
					attr.stride,
					layout.stride,
					attr.location,
					attr.normalized);
			}
		}

		this.bound = true;
	}
	@Override
	public final void bindAttributes(ShaderProgram shader, int[] locations)
	{
		var activeBackend = ServiceRegistry2.primaryTheme;
		VertexAttribute[] attrs = this.attributes.attributes;
		int count = attrs.length;
		if (locations == null) {
			for (int i = 0; i < count; i++) {
				shader.disableVertexAttribute(attrs[i].name);
			}
		} else {
			for (int i = 0; i < count; i++) {
				int handle = locations[i];
				if (handle < 0) {
					continue;
				}
				shader.ensureReady();
				activeBackend.bindFramebufferHandle(handle);
			}
		}
		activeBackend.setCompareMode(GL_ARRAY_BUFFER, 0);
		bound = false;
	}
	@Override
	public final void writeFloats(int offset, int count, float[] src)
	{
		// Marked dirty first, so the data still goes out later if the buffer is not bound now.
		this.dirty = true;
		boolean direct = isDirect;
		ByteBuffer byteBuffer = this.byteBuffer;
		FloatBuffer floatBuffer = this.floatBuffer;
		if (direct) {
			BufferUtils.copy(src, byteBuffer, count, offset);
			floatBuffer.position(0);
			floatBuffer.limit(count);
		} else {
			floatBuffer.clear();
			floatBuffer.put(src, offset, count);
			floatBuffer.flip();
			byteBuffer.position(0);
			byteBuffer.limit(floatBuffer.limit() << 2);
		}

		// While bound, the new data is sent at once with updateBufferData and the dirty flag is
		// cleared.
		if (this.bound) {
			ServiceRegistry2.primaryTheme.updateBufferData(GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer);
			dirty = false;
		}
	}
	@Override
	public final void flush()
	{
		// A new handle starts without the floats, so dirty makes the next setAttributes upload
		// them again.
		this.bufferHandle = createBuffer();
		dirty = true;
	}
	@Override
	public final VertexLayout getTexture()
	{
		return this.attributes;
	}
	@Override
	public final void dispose()
	{
		var activeBackend = ServiceRegistry2.primaryTheme;
		activeBackend.setCompareMode(GL_ARRAY_BUFFER, 0);
		activeBackend.useProgramHandle(this.bufferHandle);
		bufferHandle = 0;
	}
	public final int createBuffer()
	{
		var activeBackend = ServiceRegistry2.primaryTheme;
		int handle = activeBackend.getMaxTextureSize();
		activeBackend.setCompareMode(GL_ARRAY_BUFFER, handle);
		// Passes null data with the full byte capacity, so the store is sized before any floats
		// are written.
		activeBackend.uploadPixelBytes(GL_ARRAY_BUFFER, this.byteBuffer.capacity(), usage, null);
		activeBackend.setCompareMode(GL_ARRAY_BUFFER, 0);
		return handle;
	}

	public GlVertexBuffer(boolean isStatic, int maxVertexCount, VertexLayout vertexAttributes)
	{
		super();

		attributes = vertexAttributes;

		ByteBuffer buffer = ByteBuffer.allocateDirect(vertexAttributes.stride
			* maxVertexCount);
		// The order is set before asFloatBuffer, because the float view takes the byte order in
		// effect when it is created.
		buffer.order(ByteOrder.nativeOrder());
		byteBuffer = buffer;

		isDirect = true;
		usage = isStatic ? GL_STATIC_DRAW : GL_DYNAMIC_DRAW;

		floatBuffer = this.byteBuffer.asFloatBuffer();
		bufferHandle = createBuffer();
		// Flipping the fresh buffers sets both limits to 0, so getStride reports 0 until
		// writeFloats runs.
		this.floatBuffer.flip();
		this.byteBuffer.flip();
	}
	public GlVertexBuffer(boolean isStatic, int numVertices, VertexAttribute... attributes)
	{
		this(isStatic, numVertices, new VertexLayout(attributes));
	}
}
