/*
 * Wraps a RenderBackend2 and adds to the counters inherited from GLStateCounters. Each wrapper
 * first raises calls, and a few also raise drawCalls, vertexCount, shaderSwitches or
 * textureBindings. It then delegates and drains pending codes through flushDelegate, so those
 * codes reach GLErrorListener.listener before the wrapper returns. Value-returning wrappers hold
 * the delegate's result across that drain. getProgramHandle alone returns without draining.
 * Because counting comes first, a delegate call that throws is still counted, but its drain never
 * runs.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Forwards every call to a delegate backend, counts the calls and afterwards drains the codes the delegate reports.
 */
public final class LoggingRenderer extends GLStateCounters
{
	/**
	 * Receives every forwarded call and is also the object flushDelegate polls; it is fixed at
	 * construction.
	 */
	public final RenderBackend2 delegate;

	/**
	 * manager goes only to the GLStateCounters constructor; this class keeps no field for it.
	 */
	public LoggingRenderer(final ResourceBinder2 manager, final RenderBackend2 delegate)
	{
		super(manager);
		this.delegate = delegate;
	}

	@Override
	public final void bindBufferTarget(int target) {
		// calls rises before the delegate runs, so a delegate that throws still leaves the call
		// counted and skips the drain below.
		calls++;
		delegate.bindBufferTarget(target);
		// Draining right after the delegate returns hands any codes raised by this call to the
		// listener before the next wrapped call begins.
		flushDelegate();
	}

	@Override
	public final int getFramebufferStatus() {
		calls++;
		// The status is stored before flushDelegate runs, so the polling during the drain cannot
		// alter what the caller receives.
		final int result = delegate.getFramebufferStatus();
		flushDelegate();
		return result;
	}

	@Override
	public final void setScissorBox(int index, int x, int y, int width, int height) {
		calls++;
		delegate.setScissorBox(index, x, y, width, height);
		flushDelegate();
	}

	@Override
    public final void bindVertexArray(int vao) {
		calls++;
		delegate.bindVertexArray(vao);
		flushDelegate();
	}

	@Override
	public final void enableVertexSlot(int slot) {
		calls++;
		delegate.enableVertexSlot(slot);
		flushDelegate();
	}

	@Override
	public final void setStencilRegion(int face, int sfail, int dpfail, int dppass) {
		calls++;
		delegate.setStencilRegion(face, sfail, dpfail, dppass);
		flushDelegate();
	}

	@Override
	public final void bindTextureUnit(int unit, int handle) {
		calls++;
		delegate.bindTextureUnit(unit, handle);
		flushDelegate();
	}

	/**
	 * The buffer goes to the delegate as given; this wrapper reads neither its position nor its
	 * contents.
	 */
	@Override
	public final void uploadPixelBytes(int format, int slot, int mode, ByteBuffer buffer) {
		calls++;
		delegate.uploadPixelBytes(format, slot, mode, buffer);
		flushDelegate();
	}

	@Override
	public final void setCompareMode(int compareMode, int func) {
		calls++;
		delegate.setCompareMode(compareMode, func);
		flushDelegate();
	}

	@Override
	public final void attachShaderPair(int level, int divisor, int target) {
		calls++;
		delegate.attachShaderPair(level, divisor, target);
		flushDelegate();
	}

	@Override
	public final void setCullFaceMode(int slot) {
		calls++;
		delegate.setCullFaceMode(slot);
		flushDelegate();
	}

	@Override
	public final void uploadTexture3D(int depth, int width, int height, int format, int level, int target, int slot, ByteBuffer buffer) {
		calls++;
		delegate.uploadTexture3D(depth, width, height, format, level, target, slot, buffer);
		flushDelegate();
	}

	@Override
	public final void setDepthRange(float zNear, float zFar) {
		calls++;
		delegate.setDepthRange(zNear, zFar);
		flushDelegate();
	}

	@Override
	public final void setColorMaskRegion(int a, int mode, int flags, int width) {
		calls++;
		delegate.setColorMaskRegion(a, mode, flags, width);
		flushDelegate();
	}

	@Override
	public final void setBlendFactors(int srcFactor, int dstFactor) {
		calls++;
		delegate.setBlendFactors(srcFactor, dstFactor);
		flushDelegate();
	}

	@Override
	public final void enableDepthTest(int distanceId) {
		calls++;
		delegate.enableDepthTest(distanceId);
		flushDelegate();
	}

	@Override
	public final int getUniformSlot(int handle, String name) {
		calls++;
		// name is forwarded without checks, so a null name reaches the delegate unchanged.
		final int result = delegate.getUniformSlot(handle, name);
		flushDelegate();
		return result;
	}

	@Override
	public final void useProgramHandle(int target) {
		calls++;
		delegate.useProgramHandle(target);
		flushDelegate();
	}

	@Override
	public final void setUniform2f(int location, float x, float y) {
		calls++;
		delegate.setUniform2f(location, x, y);
		flushDelegate();
	}

	@Override
	public final void uploadTexture2D(int format, int border, int level, int target, int width, int height, int size, ByteBuffer buffer) {
		calls++;
		delegate.uploadTexture2D(format, border, level, target, width, height, size, buffer);
		flushDelegate();
	}

	@Override
	public final void deleteProgramHandle(int handle) {
		calls++;
		delegate.deleteProgramHandle(handle);
		flushDelegate();
	}

	@Override
	public final void setPixelStore(int name, int param) {
		calls++;
		delegate.setPixelStore(name, param);
		flushDelegate();
	}

	@Override
	public final int getErrorCode() {
		calls++;
		// This value comes from the delegate's getErrorCode. The codes the drain hands to the
		// listener come from getProgramHandle, so the two are separate streams.
		final int result = delegate.getErrorCode();
		flushDelegate();
		return result;
	}

	@Override
	public final void activateTextureUnit(int unit) {
		calls++;
		delegate.activateTextureUnit(unit);
		flushDelegate();
	}

	@Override
	public final void disableCulling(int slot) {
		calls++;
		delegate.disableCulling(slot);
		flushDelegate();
	}

	@Override
	public final void bindFramebufferHandle(int handle) {
		calls++;
		delegate.bindFramebufferHandle(handle);
		flushDelegate();
	}

	@Override
	public final void genBuffersInto(int windowId, IntBuffer bufferId) {
		calls++;
		delegate.genBuffersInto(windowId, bufferId);
		flushDelegate();
	}

	@Override
	public final void readIntArray(int name, IntBuffer buffer) {
		calls++;
		delegate.readIntArray(name, buffer);
		flushDelegate();
	}

	@Override
	public final void setUniformMatrixArray(int count, int window, float[] matrix) {
		calls++;
		delegate.setUniformMatrixArray(count, window, matrix);
		// The float array is handed over by reference; this wrapper makes no copy.
		flushDelegate();
	}

	@Override
	public final void setVertexAttribDivisor(int index, int mask) {
		calls++;
		delegate.setVertexAttribDivisor(index, mask);
		flushDelegate();
	}

	@Override
	public final void fillIntParams(int name, int index, IntBuffer parameters) {
		calls++;
		delegate.fillIntParams(name, index, parameters);
		flushDelegate();
	}

	@Override
	public final void uploadSubImage(int format, int a, int xOffset, int yOffset, int width, int height, ByteBuffer buffer) {
		calls++;
		delegate.uploadSubImage(format, a, xOffset, yOffset, width, height, buffer);
		flushDelegate();
	}

	@Override
	public final String queryActiveAttrib(int programId, int index, IntBuffer sizeBuffer, IntBuffer typeBuffer) {
		calls++;
		// Whatever string the delegate returns, null included, is passed back unchanged after the
		// drain.
		final String result = delegate.queryActiveAttrib(programId, index, sizeBuffer, typeBuffer);
		flushDelegate();
		return result;
	}

	@Override
	public final void setLineWidth(int depthTestValue, float lineWidth) {
		calls++;
		delegate.setLineWidth(depthTestValue, lineWidth);
		flushDelegate();
	}

	@Override
	public final void clearBufferHandle(int mask) {
		// Counted as a shader switch as well as a call, as GL20Interceptor counts it.
		shaderSwitches++;
		// Both counters rise before delegation, so shaderSwitches and calls stay in step even when
		// the delegate throws.
		calls++;
		delegate.clearBufferHandle(mask);
		flushDelegate();
	}

	@Override
	public final int getMaxTextureSize() {
		calls++;
		final int result = delegate.getMaxTextureSize();
		flushDelegate();
		return result;
	}

	@Override
	public final int getShaderParam(int pname) {
		calls++;
		final int result = delegate.getShaderParam(pname);
		flushDelegate();
		return result;
	}

	@Override
	public final int getProgramStatus() {
		calls++;
		final int result = delegate.getProgramStatus();

		flushDelegate();
		return result;
	}

	@Override
	public final void blitSegment(int baseVertex, int index, int mode) {
		// A draw call: index goes into the vertex count, as GL20Interceptor records its draws.
		vertexCount.put(index);
		// drawCalls rises by exactly one per call, whatever vertex value was recorded just before.
		drawCalls++;
		calls++;
		delegate.blitSegment(baseVertex, index, mode);
		flushDelegate();
	}

	@Override
	public final void setClearColor(int slot, float elapsedTime, float partialTicks, float red, float green) {
		calls++;
		delegate.setClearColor(slot, elapsedTime, partialTicks, red, green);
		flushDelegate();
	}

	@Override
	public final int getAttribSlot(int handle, String name) {
		calls++;
		final int result = delegate.getAttribSlot(handle, name);
		flushDelegate();
		return result;
	}

	@Override
	public final void setDepthWrite(boolean depthMask) {
		calls++;
		delegate.setDepthWrite(depthMask);
		flushDelegate();
	}

	@Override
	public final int createProgramHandle() {
		calls++;
		// The new handle is held across the drain and returned as the delegate produced it.
		final int result = delegate.createProgramHandle();
		flushDelegate();
		return result;
	}

	@Override
	public final void bindRenderbufferSlot(int handle, int target) {
		calls++;
		delegate.bindRenderbufferSlot(handle, target);
		flushDelegate();
	}

	@Override
	public final void setVertexAttribArray(int progId, int fileScanner, float[] param) {
		calls++;
		delegate.setVertexAttribArray(progId, fileScanner, param);
		flushDelegate();
	}

	@Override
	public final void setPolygonOffset(int arrayBuffer, int handle) {
		calls++;
		delegate.setPolygonOffset(arrayBuffer, handle);
		flushDelegate();
	}

	@Override
	public final void enableBlend(int divisor) {
		calls++;
		delegate.enableBlend(divisor);
		flushDelegate();
	}

	@Override
	public final void finishPipeline() {
		calls++;
		delegate.finishPipeline();
		flushDelegate();
	}

	@Override
	public final void deleteShader(int handle) {
		calls++;
		delegate.deleteShader(handle);
		flushDelegate();
	}

	@Override
	public final String queryActiveUniform(int programId, int index, IntBuffer sizeBuffer, IntBuffer typeBuffer) {
		calls++;
		final String result = delegate.queryActiveUniform(programId, index, sizeBuffer, typeBuffer);
		flushDelegate();
		return result;
	}

	@Override
	public final int getProgramHandle() {
		calls++;
		// Counted like the others but not followed by flushDelegate; the value goes straight back
		// to the caller and no listener call happens here.
		final int result = delegate.getProgramHandle();
		return (result);
	}

	@Override
	public final void setVertexAttribPointer(int index, int type, int mode, int slot, int size, boolean instancedDivisor) {
		calls++;
		delegate.setVertexAttribPointer(index, type, mode, slot, size, instancedDivisor);
		flushDelegate();
	}

	@Override
	public final void detachShader(int handle) {
		calls++;
		delegate.detachShader(handle);
		flushDelegate();
	}

	@Override
	public final int getCurrentFramebuffer() {
		calls++;
		final int result = delegate.getCurrentFramebuffer();
		flushDelegate();
		return result;
	}

	@Override
	public final String getShaderInfoLog(int handle) {
		calls++;
		final String result = delegate.getShaderInfoLog(handle);
		flushDelegate();
		return result;
	}

	@Override
	public final void setVertexAttribBuffer(int target, int index, int type, boolean instancedDivisor, int size, Buffer buffer) {
		calls++;
		delegate.setVertexAttribBuffer(target, index, type, instancedDivisor, size, buffer);
		flushDelegate();
	}

	@Override
	public final void setTexParameterInt(int target, int name, int param) {
		calls++;
		delegate.setTexParameterInt(target, name, param);
		flushDelegate();
	}

	@Override
	public final void uploadBufferData(int bufferId, int usage, ByteBuffer buffer) {
		calls++;
		delegate.uploadBufferData(bufferId, usage, buffer);
		flushDelegate();
	}

	@Override
	public final void updateBufferData(int target, int offset, ByteBuffer buffer) {
		calls++;
		delegate.updateBufferData(target, offset, buffer);
		flushDelegate();
	}

	@Override
	public final void setScissorRect(int level, int capacity, int target, int pinnedBuffer) {
		calls++;
		delegate.setScissorRect(level, capacity, target, pinnedBuffer);
		flushDelegate();
	}

	@Override
	public final void setClearDepthColor(float offsetFactor, float offsetUnits, float red, int a) {
		calls++;
		delegate.setClearDepthColor(offsetFactor, offsetUnits, red, a);
		flushDelegate();
	}

	@Override
	public final void loadMatrixBuffer(FloatBuffer value) {
		calls++;
		delegate.loadMatrixBuffer(value);
		flushDelegate();
	}

	/**
	 * Polls the delegate's getProgramHandle and passes each nonzero value to
	 * GLErrorListener.listener.onCode. The loop stops only when the delegate reports 0, so a delegate
	 * that never reports 0 keeps this looping. These polls bypass the counting wrappers, so
	 * calls is not affected.
	 */
	public final void flushDelegate() {
		final RenderBackend2 gl = this.delegate;
		// The first poll happens before the loop, so an initial 0 ends the drain with no listener
		// call at all.
		int programId = gl.getProgramHandle();
		while (programId != 0)
		{
			// hand every pending code on until the delegate reports 0
			GLErrorListener.listener.onCode(programId);
			programId = gl.getProgramHandle();
		}

	}

	@Override
	public final String getStringParam(int name) {
		calls++;
		final String result = delegate.getStringParam(name);
		flushDelegate();
		return result;
	}

	@Override
	public final void setDepthFunc(int index, int func) {
		// Counted as a texture binding as well as a call, as GL20Interceptor counts it.
		textureBindings++;
		// textureBindings is raised before calls, as in clearBufferHandle's pairing, so both
		// counters move together even if the delegate throws.
		calls++;
		delegate.setDepthFunc(index, func);
		flushDelegate();
	}

	@Override
	public final void setUniformVector(int window, float[] value) {
		calls++;
		delegate.setUniformVector(window, value);
		flushDelegate();
	}

	@Override
	public final void setShaderSource(int handle, String source) {
		calls++;
		delegate.setShaderSource(handle, source);
		flushDelegate();
	}

	@Override
	public final void setStencilFunc(int height, int level, int size, int count) {
		calls++;
		delegate.setStencilFunc(height, level, size, count);
		flushDelegate();
	}

	@Override
	public final void enableLineSmoothing(int pname) {
		calls++;
		delegate.enableLineSmoothing(pname);
		flushDelegate();
	}

	@Override
	public final void disableScissor(int mode) {
		calls++;
		delegate.disableScissor(mode);
		flushDelegate();
	}

	@Override
	public final void createBuffer(int handle) {
		calls++;
		delegate.createBuffer(handle);
		flushDelegate();
	}

	@Override
	public final void setTexParameterRange(int func, int ref, int mask) {
		calls++;
		delegate.setTexParameterRange(func, ref, mask);
		flushDelegate();
	}

	@Override
	public final void bindArrayBuffer(int handle) {
		calls++;
		delegate.bindArrayBuffer(handle);
		flushDelegate();
	}

	@Override
	public final String getIndexedString(int index) {
		calls++;
		final String result = delegate.getIndexedString(index);
		flushDelegate();
		return result;
	}

	@Override
	public final void disableDepthWrite(int renderMode) {
		calls++;
		delegate.disableDepthWrite(renderMode);
		flushDelegate();
	}

	@Override
	public final void deleteBuffers(int count) {
		calls++;
		delegate.deleteBuffers(count);
		flushDelegate();
	}

	@Override
	public final void readShortBuffer(int width, int height, ShortBuffer buffer) {
		// A draw call: height goes into the vertex count.
		vertexCount.put(height);
		// Same order as blitSegment: record the height, raise drawCalls, raise calls, delegate,
		// drain.
		drawCalls++;
		calls++;
		delegate.readShortBuffer(width, height, buffer);
		flushDelegate();
	}

	@Override
	public final void enableStencil(int mode) {
		calls++;
		delegate.enableStencil(mode);
		flushDelegate();
	}

	@Override
	public final void setLineWidthF(float value) {
		calls++;
		delegate.setLineWidthF(value);
		flushDelegate();
	}

	@Override
	public final void drawElementsRange(int mode, int first, int count) {
		// A draw call: count goes into the vertex count.
		vertexCount.put(count);
		// As with the other draw wrappers, a throwing delegate leaves vertexCount, drawCalls and
		// calls already updated.
		drawCalls++;

		calls++;
		delegate.drawElementsRange(mode, first, count);
		flushDelegate();
	}

	@Override
	public final void setClearColorF(float r, float g, float b, float a) {
		calls++;
		// All four floats reach the delegate unchanged; the wrapper adds only counting and
		// draining.
		delegate.setClearColorF(r, g, b, a);
		flushDelegate();
	}
}
