/*
 * Holds interleaved vertex data in a native ByteBuffer with a float view and passes it to the
 * graphics backend through ServiceRegistry2. Writes mark the data dirty. While bound, writeFloats
 * uploads at once; otherwise setAttributes uploads on the next bind, after re-establishing
 * attribute locations for a shader. bindAttributes clears the bound state, and flush acquires new
 * handles and forces a re-upload. dispose passes both handles to the backend, resets them and
 * frees the buffer only when this object allocated it.
 */
package app.core;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class VertexBufferObject implements MeshBuffer
{
	/**
	 * One-int scratch buffer shared by all instances, used to pass handles in generateHandle and
	 * dispose.
	 */
	public static final IntBuffer TMP_HANDLE = BufferUtils.newIntBuffer( 1 );
	public final VertexLayout attributes;
	public final FloatBuffer floatBuffer;
	public final ByteBuffer byteBuffer;
	/**
	 * True only for the numVertices constructor, whose allocation dispose frees; a buffer supplied
	 * by the caller is left alone.
	 */
	public final boolean ownsBuffer;
	public final int usage;
	public int bufferHandle;
	public int vaoHandle;
	/**
	 * Set by writes, by mapBuffer(true) and by flush, and cleared after each upload.
	 */
	public boolean dirty = false;
	/**
	 * True between setAttributes and bindAttributes; while true, writeFloats uploads immediately.
	 */
	public boolean m_isBound = false;
	/**
	 * Caches the location used for each attribute at the last setAttributes; negative entries were
	 * never enabled.
	 */
	public final IndexList attributeLocations;

	public VertexBufferObject(boolean isStatic, int numVertices, VertexAttribute... attributes)
	{
		this(isStatic, numVertices, new VertexLayout(attributes));
	}

	/**
	 * Constructs a new interleaved VertexBufferObject.
	 * 
	 * @param isStatic
	 *            whether the vertex data is static.
	 * @param numVertices
	 *            the maximum number of vertices
	 * @param attributes
	 *            the VertexLayout
	 */
	public VertexBufferObject(boolean isStatic, int numVertices, VertexLayout attributes)
	{
		m_isBound = false;
		bufferHandle = -1;
		attributeLocations = new IndexList();

		this.attributes = attributes;
		// With a stride of 20 bytes and 100 vertices, this allocates 2000 bytes, or 500 floats.
		// Flipping both buffers leaves their limits at 0, so getStride reports 0 vertices until
		// data is written.
		byteBuffer = BufferUtils.newUnsafeByteBuffer(this.attributes.stride * numVertices);
		floatBuffer = byteBuffer.asFloatBuffer();
		ownsBuffer = true;
		floatBuffer.flip();
		byteBuffer.flip();
		vaoHandle = ServiceRegistry2.secondaryTheme.getMaxTextureSize();
		// usage picks one of two backend constants from isStatic and is passed with every upload.
		usage = isStatic ? 35044 : 35048;
		generateHandle();
	}

	/**
	 * Constructs a new interleaved VertexBufferObject.
	 * 
	 * @param isStatic
	 *            whether the vertex data is static.
	 * @param buffer
	 *            the buffer used to hold vertices, bit-per-bit
	 * @param attributes
	 *            the VertexLayout
	 */
	public VertexBufferObject(boolean isStatic, ByteBuffer buffer, VertexLayout attributes)
	{
		m_isBound = false;
		bufferHandle = -1;
		attributeLocations = new IndexList();

		this.attributes = attributes;
		byteBuffer = buffer;
		ownsBuffer = false;
		// The float view shares the caller's bytes rather than copying them.
		floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.flip();
		byteBuffer.flip();
		vaoHandle = ServiceRegistry2.secondaryTheme.getMaxTextureSize();
		usage = isStatic ? 35044 : 35048;
		generateHandle();
	}

	@Override
	public final int getStride()
	{
		// Returns the vertices currently held: floats times 4 bytes divided by the stride. For
		// example, 60 floats with a 24-byte stride give 240 / 24 = 10.
		return floatBuffer.limit() * 4 / attributes.stride;
	}

	@Override
	public final int getCount()
	{
		// Returns the maximum vertex count from the byte capacity; 2000 bytes with a 20-byte
		// stride give 100.
		return byteBuffer.capacity() / attributes.stride;
	}

	public final void generateHandle()
	{
		IntBuffer handle = TMP_HANDLE;
		handle.clear();
		ServiceRegistry2.coreService.fillIntBuffer(handle);
		// The buffer is cleared before the backend fills it, so get reads the new handle from
		// position 0.
		bufferHandle = handle.get();
	}

	@Override
	public final FloatBuffer mapBuffer(boolean aligned)
	{
		// Passing true makes the next setAttributes upload; passing false keeps the current flag.
		dirty |= aligned;
		return floatBuffer;
	}

	@Override
	public final void writeFloats(int index, int value, float[] data)
	{
		dirty = true;
		ByteBuffer buffer = byteBuffer;
		// The libGDX copy moves value floats from data, starting at index, into the byte buffer
		// and resets its position and limit. The float view's limit is then set to value, so
		// getStride and the upload size follow the new data.
		BufferUtils.copy(data, buffer, value, index);
		Buffer floatBuffer = this.floatBuffer;
		floatBuffer.position(0);
		floatBuffer.limit(value);
		// When not bound, the data stays dirty and is uploaded by the next setAttributes.
		if (m_isBound)
		{
			ServiceRegistry2.secondaryTheme.setCompareMode(34962, vaoHandle);
			ServiceRegistry2.secondaryTheme.uploadPixelBytes(34962, buffer.limit(), usage, buffer);
			dirty = false;
		}
	}

	@Override
	public final void setAttributes(ShaderProgram pipelineState, int[] targetIndices)
	{
		RenderBackend2 renderer = ServiceRegistry2.coreService;
		renderer.bindArrayBuffer(bufferHandle);
		IndexList loc = attributeLocations;
		// This ends true only when locations are cached and each one matches the shader lookup or
		// targetIndices; attribute setup is then skipped. Cached [0, 1] with targetIndices {0, 1}
		// skips setup, while {1, 0} rebuilds it.
		boolean stateChanged = loc.size != 0;
		VertexLayout vertexLayout = attributes;
		VertexAttribute[] attrArray = vertexLayout.attributes;
		int attrCount = attrArray.length;
		if (stateChanged)
		{
			if (targetIndices == null)
			{
				for (int i = 0; stateChanged && i < attrCount; i++)
				{
					stateChanged = pipelineState.getAttributeLocation(attrArray[i].name) == loc.get(i);
				}
			} else
			{
				stateChanged = targetIndices.length == loc.size;
				for (int i = 0; stateChanged && i < attrCount; i++)
				{
					stateChanged = targetIndices[i] == loc.get(i);
				}
			}
		}
		if (!stateChanged)
		{
			ServiceRegistry2.primaryTheme.setCompareMode(34962, vaoHandle);
			// Each previously cached non-negative location is passed to bindFramebufferHandle
			// before the cache is reset.
			if (loc.size != 0)
			{
				for (int i = 0, n = attrArray.length; i < n; i++)
				{
					int tryType = loc.get(i);
					if (tryType >= 0)
					{
						pipelineState.ensureReady();
						ServiceRegistry2.secondaryTheme.bindFramebufferHandle(tryType);
					}
				}
			}
			// The cache is rebuilt in attribute order; negative locations are stored but never
			// enabled.
			loc.size = 0;
			for (int i = 0; i < attrCount; i++)
			{
				VertexAttribute attribute = attrArray[i];
			    loc.add(targetIndices == null ? pipelineState.getAttributeLocation(attribute.name) : targetIndices[i]);
				int hnd = loc.get(i);
				if (hnd >= 0)
				{
					pipelineState.enableVertexAttribute(hnd);
					int size = attribute.offset;
					int type = attribute.stride;
					boolean normalize = attribute.normalized;
					int stride = vertexLayout.stride;
					int pointer = attribute.location;
					pipelineState.ensureReady();
					// The pointer uses the attribute's own fields plus the layout stride as the
					// distance between vertices.
					ServiceRegistry2.secondaryTheme.setVertexAttribPointer(hnd, size, type, stride, pointer, normalize);
				}
			}
		}
		if (dirty)
		{
			renderer.setCompareMode(34962, vaoHandle);
			// The upload size comes from the float view's limit in bytes, so 24 floats give a byte
			// limit of 96.
			int byteLimit = floatBuffer.limit() * 4;
			ByteBuffer buffer = byteBuffer;
			buffer.limit(byteLimit);
			renderer.uploadPixelBytes(34962, buffer.limit(), usage, buffer);
			dirty = false;
		}
		// Until bindAttributes runs, writeFloats uploads directly.
		m_isBound = true;
	}

	@Override
	public final void bindAttributes(ShaderProgram shader, int[] locations)
	{
		ServiceRegistry2.coreService.bindTexture(0);
		// Clearing the bound flag defers later writes until the next setAttributes.
		m_isBound = false;
	}

	@Override
	public final void flush()
	{
		vaoHandle = ServiceRegistry2.coreService.getMaxTextureSize();
		// New handles are fetched and dirty is set, so the current contents are uploaded again on
		// the next setAttributes.
		generateHandle();
		dirty = true;
	}

	@Override
	public final void dispose()
	{
		NativeRenderer gl = ServiceRegistry2.coreService;
		gl.setCompareMode(34962, 0);
		gl.useProgramHandle(vaoHandle);
		vaoHandle = 0;
		if (ownsBuffer)
		{
			BufferUtils.disposeUnsafeByteBuffer(byteBuffer);
		}
		// -1 means no handle; resetting it after the hand-off makes a second dispose skip this
		// step.
		if (bufferHandle != -1)
		{
			IntBuffer handle = TMP_HANDLE;
			handle.clear();
			handle.put(bufferHandle);
			handle.flip();
			ServiceRegistry2.coreService.readInts(handle);
			bufferHandle = -1;
		}
	}

    @Override
    public final VertexLayout getTexture()
    {
        return attributes;
    }
}
