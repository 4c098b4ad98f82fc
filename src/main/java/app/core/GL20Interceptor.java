/*
 * Wraps a NativeRenderer so that each call reaches the real renderer and also updates statistics
 * held in inherited counters: calls, drawCalls, shaderSwitches, textureBindings, and the
 * vertexCount values that three draw methods record. Apart from getProgramHandle, every method
 * follows the same order: raise its counters, forward its arguments unchanged to delegate, run
 * flushCommands, then return any delegate value. flushCommands polls delegate.getProgramHandle
 * until it yields 0 and hands each nonzero code to the static GLErrorListener.listener. The
 * counters and that listener are shared state, and they are touched on whichever thread makes the
 * call.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Forwards every NativeRenderer call to delegate. Each call is counted in calls first, and pending
 * codes are drained afterwards with flushCommands; only getProgramHandle skips the drain. Beyond
 * calls, drawCalls rises only in bindIndexBuffer, blitSegment, readShortBuffer and
 * drawElementsRange. shaderSwitches rises only in clearBufferHandle, and textureBindings only in
 * setDepthFunc.
 */
public class GL20Interceptor extends GLStateCounters implements NativeRenderer {
    /**
     * Final and set once in the constructor; every forwarded call and every poll in flushCommands
     * goes to this one object.
     */
    public final NativeRenderer delegate;

    /**
     * resourceBinder goes to GLStateCounters. delegate receives every forwarded call and is also
     * polled for codes by flushCommands.
     */
    public GL20Interceptor(ResourceBinder2 resourceBinder, NativeRenderer delegate2) {
        // GLStateCounters receives the binder and declares the counters that each method here
        // raises.
        super(resourceBinder);
        // Stored as given; a null delegate2 only shows up as a NullPointerException on the first
        // forwarded call.
        this.delegate = delegate2;
    }

    @Override
    public final void enableVertexSlot(int i) {
        // The count rises before forwarding, so a delegate call that throws is still counted and
        // its codes are left undrained until the next call.
        this.calls++;
        this.delegate.enableVertexSlot(i);
        // Runs on the same thread right after the delegate returns, so the listener sees this
        // call's codes before the caller regains control.
        flushCommands();
    }

    @Override
    public final void bindTextureUnit(int i, int i2) {
        this.calls++;
        // Both ints go to the delegate in the same order; this method raises no counter other than
        // calls.
        this.delegate.bindTextureUnit(i, i2);
        flushCommands();
    }

    @Override
    public final void uploadPixelBytes(int i, int i2, int i3, ByteBuffer byteBuffer) {
        this.calls++;
        // The same ByteBuffer object is handed over, so its position and contents afterwards are
        // whatever the delegate leaves.
        this.delegate.uploadPixelBytes(i, i2, i3, byteBuffer);
        flushCommands();
    }

    @Override
    public final void bindIndexBuffer(int i, IntBuffer intBuffer) {
        // Counted both as a draw call and as a call.
        this.drawCalls++;
        this.calls++;
        // The IntBuffer is passed by reference, so anything the delegate writes into it is visible
        // to the caller.
        this.delegate.bindIndexBuffer(i, intBuffer);
        flushCommands();
    }

    @Override
    public final void setCompareMode(int i, int i2) {
        this.calls++;
        this.delegate.setCompareMode(i, i2);
        flushCommands();
    }

    @Override
    public final void attachShaderPair(int first, int second, int flags) {
        this.calls++;
        // The two ids and the flags are forwarded as received; only calls rises.
        this.delegate.attachShaderPair(first, second, flags);
        flushCommands();
    }

    @Override
    public final void setCullFaceMode(int i) {
        this.calls++;
        this.delegate.setCullFaceMode(i);
        flushCommands();
    }

    @Override
    public final void setScissorBox(int i, int i2, int i3, int i4, int i5) {
        this.calls++;
        this.delegate.setScissorBox(i, i2, i3, i4, i5);
        flushCommands();
    }

    @Override
    public final void uploadTexture3D(int target, int level, int internalFormat, int width, int height, int depth, int format, ByteBuffer pixels) {
        this.calls++;
        // All eight arguments pass through in the order given; none is checked or changed here.
        this.delegate.uploadTexture3D(target, level, internalFormat, width, height, depth, format, pixels);
        flushCommands();
    }

    @Override
    public final void setDepthRange(float f, float f2) {
        this.calls++;
        this.delegate.setDepthRange(f, f2);
        flushCommands();
    }

    @Override
    public final void drawElements(int mode, int count, int type, int offset, int indexCount, int base) {
        this.calls++;
        // Only calls rises here; drawCalls and vertexCount stay untouched. For example, one
        // drawElements followed by one drawElementsRange leaves calls up by 2 and drawCalls up by
        // 1.
        this.delegate.drawElements(mode, count, type, offset, indexCount, base);
        flushCommands();
    }

    @Override
    public final void setColorMaskRegion(int i, int i2, int i3, int i4) {
        this.calls++;
        this.delegate.setColorMaskRegion(i, i2, i3, i4);
        flushCommands();
    }

    @Override
    public final void setBlendFactors(int i, int i2) {
        this.calls++;
        this.delegate.setBlendFactors(i, i2);
        flushCommands();
    }

    @Override
    public final void enableDepthTest(int i) {
        this.calls++;
        this.delegate.enableDepthTest(i);
        flushCommands();
    }

    @Override
    public final int getUniformSlot(int i, String str) {
        this.calls++;
        // Held in a local so the drain can run after the delegate call and before the value is
        // returned.
        int v = this.delegate.getUniformSlot(i, str);
        flushCommands();
        // If the listener throws during the drain, the slot the delegate returned is lost and the
        // exception reaches the caller instead.
        return v;
    }

    @Override
    public final void useProgramHandle(int i) {
        this.calls++;
        this.delegate.useProgramHandle(i);
        flushCommands();
    }

    @Override
    public final void setUniform2f(int i, float f, float f2) {
        this.calls++;
        this.delegate.setUniform2f(i, f, f2);
        flushCommands();
    }

    @Override
    public final void uploadTexture2D(int target, int level, int internalFormat, int width, int height, int border, int format, ByteBuffer pixels) {
        this.calls++;
        this.delegate.uploadTexture2D(target, level, internalFormat, width, height, border, format, pixels);
        flushCommands();
    }

    @Override
    public final void deleteProgramHandle(int i) {
        this.calls++;
        this.delegate.deleteProgramHandle(i);
        flushCommands();
    }

    @Override
    public final void readInts(IntBuffer intBuffer) {
        this.calls++;
        this.delegate.readInts(intBuffer);
        flushCommands();
    }

    @Override
    public final void setPixelStore(int pname, int param) {
        this.calls++;
        this.delegate.setPixelStore(pname, param);
        flushCommands();
    }

    @Override
    public final int getErrorCode() {
        this.calls++;
        // Polling the error code is itself counted, so each poll adds one to calls.
        int v = this.delegate.getErrorCode();
        flushCommands();
        return v;
    }

    @Override
    public final void activateTextureUnit(int i) {
        this.calls++;
        this.delegate.activateTextureUnit(i);
        flushCommands();
    }

    @Override
    public final void disableCulling(int i) {
        this.calls++;
        this.delegate.disableCulling(i);
        flushCommands();
    }

    @Override
    public final void bindFramebufferHandle(int i) {
        this.calls++;
        this.delegate.bindFramebufferHandle(i);
        flushCommands();
    }

    @Override
    public final void genBuffersInto(int i, IntBuffer intBuffer) {
        this.calls++;
        this.delegate.genBuffersInto(i, intBuffer);
        flushCommands();
    }

    @Override
    public final void setUniformMatrixArray(int location, int count, float[] data) {
        this.calls++;
        // The float array is the caller's own array, passed without a copy.
        this.delegate.setUniformMatrixArray(location, count, data);
        flushCommands();
    }

    @Override
    public final void setVertexAttribDivisor(int i, int i2) {
        this.calls++;
        this.delegate.setVertexAttribDivisor(i, i2);
        flushCommands();
    }

    @Override
    public final void fillIntParams(int i, int i2, IntBuffer intBuffer) {
        this.calls++;
        this.delegate.fillIntParams(i, i2, intBuffer);
        flushCommands();
    }

    @Override
    public final void uploadSubImage(int target, int level, int xOffset, int yOffset, int width, int height, ByteBuffer pixels) {
        this.calls++;
        this.delegate.uploadSubImage(target, level, xOffset, yOffset, width, height, pixels);
        flushCommands();
    }

    @Override
    public final String queryActiveAttrib(int i, int i2, IntBuffer intBuffer, IntBuffer intBuffer2) {
        this.calls++;
        // Both IntBuffers are the caller's objects, so whatever the delegate writes into them
        // reaches the caller; the string is returned unchanged once the drain ends.
        String v = this.delegate.queryActiveAttrib(i, i2, intBuffer, intBuffer2);
        flushCommands();
        return v;
    }

    @Override
    public final void setLineWidth(int i, float f) {
        this.calls++;
        this.delegate.setLineWidth(i, f);
        flushCommands();
    }

    @Override
    public final void clearBufferHandle(int i) {
        // The only method that raises shaderSwitches.
        this.shaderSwitches++;
        this.calls++;
        this.delegate.clearBufferHandle(i);
        // calls and shaderSwitches each rise by exactly one per call, whatever the handle.
        flushCommands();
    }

    @Override
    public final int getMaxTextureSize() {
        this.calls++;
        int v = this.delegate.getMaxTextureSize();
        flushCommands();
        return v;
    }

    @Override
    public final int getShaderParam(int i) {
        this.calls++;
        int v = this.delegate.getShaderParam(i);
        flushCommands();
        return v;
    }

    @Override
    public final int getProgramStatus() {
        this.calls++;
        int v = this.delegate.getProgramStatus();
        flushCommands();
        return v;
    }

    @Override
    public final void blitSegment(int i, int i2, int i3) {
        // Records i3 in vertexCount before the delegate runs, so it is recorded even if the
        // delegate throws.
        vertexCount.put(i3);
        // The order is vertexCount, drawCalls, calls, then forward, so a delegate that throws
        // still leaves all three raised.
        this.drawCalls++;
        this.calls++;
        this.delegate.blitSegment(i, i2, i3);
        flushCommands();
    }

    @Override
    public final void setClearColor(int width, float red, float green, float blue, float alpha) {
        this.calls++;
        this.delegate.setClearColor(width, red, green, blue, alpha);
        flushCommands();
    }

    @Override
    public final int getAttribSlot(int i, String str) {
        this.calls++;
        int v = this.delegate.getAttribSlot(i, str);
        flushCommands();
        return v;
    }

    @Override
    public final void setDepthWrite(boolean mask) {
        this.calls++;
        this.delegate.setDepthWrite(mask);
        flushCommands();
    }

    @Override
    public final void setStencilRegion(int i, int i2, int i3, int i4) {
        this.calls++;
        this.delegate.setStencilRegion(i, i2, i3, i4);
        flushCommands();
    }

    @Override
    public final int createProgramHandle() {
        this.calls++;
        // The new handle is returned only after draining, so any code raised while it was created
        // reaches the listener before the caller sees the handle.
        int v = this.delegate.createProgramHandle();
        flushCommands();
        return v;
    }

    @Override
    public final void bindRenderbufferSlot(int i, int i2) {
        this.calls++;
        this.delegate.bindRenderbufferSlot(i, i2);
        flushCommands();
    }

    @Override
    public final void setVertexAttribArray(int i, int i2, float[] fArr) {
        this.calls++;
        this.delegate.setVertexAttribArray(i, i2, fArr);
        flushCommands();
    }

    @Override
    public final void bindBufferTarget(int i) {
        this.calls++;
        this.delegate.bindBufferTarget(i);
        flushCommands();
    }

    @Override
    public final void enableBlend(int i) {
        this.calls++;
        this.delegate.enableBlend(i);
        flushCommands();
    }

    @Override
    public final void finishPipeline() {
        this.calls++;
        // Counted and drained like any other call; the wrapper adds nothing of its own here.
        this.delegate.finishPipeline();
        flushCommands();
    }

    @Override
    public final void deleteShader(int i) {
        this.calls++;
        this.delegate.deleteShader(i);
        flushCommands();
    }

    @Override
    public final String queryActiveUniform(int i, int i2, IntBuffer intBuffer, IntBuffer intBuffer2) {
        this.calls++;
        String v = this.delegate.queryActiveUniform(i, i2, intBuffer, intBuffer2);
        flushCommands();
        return v;
    }

    /**
     * No drain here: this hands the delegate's next code straight to the caller, and draining
     * afterwards would consume the codes that follow it.
     */
    @Override
    public final int getProgramHandle() {
        this.calls++;
        // A caller that loops on this until it gets 0 consumes the codes the drain would otherwise
        // send to the listener. If the delegate holds 5 and 7, three polls return 5, 7 and 0 and
        // raise calls by 3.
        return this.delegate.getProgramHandle();
    }

    // Drains pending codes from the delegate until it reports 0.
    public final void flushCommands() {
        // Polls the delegate directly, not this wrapper, so draining neither raises calls nor
        // starts another flush.
        NativeRenderer renderer = this.delegate;
        // The delegate is polled once before the loop, so a first result of 0 ends the drain with
        // no listener call. Because the method is public, callers can also drain directly, and
        // such a drain never raises calls.
        int handle = renderer.getProgramHandle();
        // Ends only when the delegate returns 0; a delegate that never does keeps this loop
        // running.
        while (handle != 0) {
            // Codes reach the listener one at a time, in the order the delegate yields them, on
            // the calling thread.
            GLErrorListener.listener.onCode(
                    handle
            );
            // The next poll comes only after the listener returns. For example, results 3 then 0
            // give one onCode(3) and two polls.
            handle = renderer.getProgramHandle();
        }
    }

    @Override
    public final void setVertexAttribPointer(int index, int size, int type, int stride, int offset, boolean unpack) {
        this.calls++;
        // No method in this class changes an argument before forwarding it; the vertexCount
        // entries only read one.
        this.delegate.setVertexAttribPointer(index, size, type, stride, offset, unpack);
        flushCommands();
    }

    @Override
    public final void detachShader(int shader) {
        this.calls++;
        this.delegate.detachShader(shader);
        flushCommands();
    }

    @Override
    public final int getCurrentFramebuffer() {
        this.calls++;
        int v = this.delegate.getCurrentFramebuffer();
        flushCommands();
        return v;
    }

    @Override
    public final String getShaderInfoLog(int i) {
        this.calls++;
        String v = this.delegate.getShaderInfoLog(i);
        // The delegate's log string is handed back as is, after the drain has run.
        flushCommands();
        return v;
    }

    @Override
    public final void setVertexAttribBuffer(int index, int size, int type, boolean normalized, int stride, Buffer data) {
        this.calls++;
        // The generic Buffer goes through untouched, whatever its concrete type.
        this.delegate.setVertexAttribBuffer(index, size, type, normalized, stride, data);
        flushCommands();
    }

    @Override
    public final void setTexParameterInt(int target, int param, int value) {
        this.calls++;
        this.delegate.setTexParameterInt(target, param, value);
        flushCommands();
    }

    @Override
    public final void drawArrays(int mode, int first, int count, int offset) {
        this.calls++;
        this.delegate.drawArrays(mode, first, count, offset);
        flushCommands();
    }

    @Override
    public final void uploadBufferData(int dataSize, int offset, ByteBuffer data) {
        this.calls++;
        this.delegate.uploadBufferData(dataSize, offset, data);
        flushCommands();
    }

    @Override
    public final void fillIntBuffer(IntBuffer intBuffer) {
        this.calls++;
        this.delegate.fillIntBuffer(intBuffer);
        flushCommands();
    }

    @Override
    public final void updateBufferData(int i, int i2, ByteBuffer byteBuffer) {
        this.calls++;
        this.delegate.updateBufferData(i, i2, byteBuffer);
        flushCommands();
    }

    @Override
    public final int getFramebufferStatus() {
        this.calls++;
        // The status is returned after the drain, so codes raised by the query reach the listener
        // first.
        int v = this.delegate.getFramebufferStatus();
        flushCommands();
        return v;
    }

    @Override
    public final void bindVertexArray(int arr) {
        this.calls++;
        this.delegate.bindVertexArray(arr);
        flushCommands();
    }

    @Override
    public final void readIntArray(int i, IntBuffer intBuffer) {
        this.calls++;
        this.delegate.readIntArray(i, intBuffer);
        flushCommands();
    }

    @Override
    public final void setScissorRect(int width, int height, int offsetX, int offsetY) {
        this.calls++;
        this.delegate.setScissorRect(width, height, offsetX, offsetY);
        flushCommands();
    }

    @Override
    public final void setClearDepthColor(float f, float f2, float f3, int i) {
        this.calls++;
        this.delegate.setClearDepthColor(f, f2, f3, i);
        flushCommands();
    }

    @Override
    public final void setPolygonOffset(int i, int i2) {
        this.calls++;
        this.delegate.setPolygonOffset(i, i2);
        flushCommands();
    }

    @Override
    public final void loadMatrixBuffer(FloatBuffer floatBuffer) {
        this.calls++;
        this.delegate.loadMatrixBuffer(floatBuffer);
        flushCommands();
    }

    @Override
    public final String getStringParam(int i) {
        this.calls++;
        // Only calls rises; the string is passed back unchanged.
        String v = this.delegate.getStringParam(i);
        flushCommands();
        return v;
    }

    @Override
    public final void uploadTexture(int target, int level, int internalFormat, int border, int format, ByteBuffer pixels) {
        this.calls++;
        this.delegate.uploadTexture(target, level, internalFormat, border, format, pixels);
        flushCommands();
    }

    @Override
    public final void setDepthFunc(int width, int height) {
        // The only method that raises textureBindings.
        this.textureBindings++;
        this.calls++;
        // textureBindings rises by one per call, whatever width and height are.
        this.delegate.setDepthFunc(width, height);
        flushCommands();
    }

    @Override
    public final void setUniformVector(int i, float[] fArr) {
        this.calls++;
        this.delegate.setUniformVector(i, fArr);
        flushCommands();
    }

    @Override
    public final void setShaderSource(int i, String str) {
        this.calls++;
        this.delegate.setShaderSource(i, str);
        flushCommands();
    }

    @Override
    public final void setTexParameterRange(int width, int height, int offsetX) {
        this.calls++;
        this.delegate.setTexParameterRange(width, height, offsetX);
        flushCommands();
    }

    @Override
    public final void enableLineSmoothing(int i) {
        this.calls++;
        this.delegate.enableLineSmoothing(i);
        flushCommands();
    }

    @Override
    public final void disableScissor(int i) {
        this.calls++;
        this.delegate.disableScissor(i);
        flushCommands();
    }

    @Override
    public final void createBuffer(int i) {
        this.calls++;
        // Counted as one call whatever the argument; this method records no vertex count.
        this.delegate.createBuffer(i);
        flushCommands();
    }

    @Override
    public final void setStencilFunc(int i, int i2, int i3, int i4) {
        this.calls++;
        this.delegate.setStencilFunc(i, i2, i3, i4);
        flushCommands();
    }

    @Override
    public final void bindArrayBuffer(int i) {
        this.calls++;
        this.delegate.bindArrayBuffer(i);
        flushCommands();
    }

    @Override
    public final String getIndexedString(int i) {
        this.calls++;
        String v = this.delegate.getIndexedString(i);
        flushCommands();
        return v;
    }

    @Override
    public final void disableDepthWrite(int i) {
        this.calls++;
        this.delegate.disableDepthWrite(i);
        flushCommands();
    }

    @Override
    public final void deleteBuffers(int i) {
        this.calls++;
        // Only calls rises; deleting adds no statistic of its own.
        this.delegate.deleteBuffers(i);
        flushCommands();
    }

    @Override
    public final void readShortBuffer(int i, int i2, ShortBuffer shortBuffer) {
        // Records i2 in vertexCount, not i or the buffer contents, and counts a draw call.
        vertexCount.put(i2);
        this.drawCalls++;
        this.calls++;
        // The ShortBuffer is passed by reference; vertexCount holds i2 even if the delegate then
        // throws.
        this.delegate.readShortBuffer(i, i2, shortBuffer);
        flushCommands();
    }

    @Override
    public final void enableStencil(int i) {
        this.calls++;
        this.delegate.enableStencil(i);
        flushCommands();
    }

    @Override
    public final void bindTexture(int i) {
        this.calls++;
        this.delegate.bindTexture(i);
        flushCommands();
    }

    @Override
    public final void setLineWidthF(float f) {
        this.calls++;
        // This float form has no int argument, unlike setLineWidth(int, float); both raise only
        // calls.
        this.delegate.setLineWidthF(f);
        flushCommands();
    }

    @Override
    public final void drawElementsRange(int i, int i2, int i3) {
        // Records i2 in vertexCount and counts a draw call before forwarding.
        vertexCount.put(i2);
        this.drawCalls++;
        this.calls++;
        // i and i3 are forwarded but never recorded; only i2 appears in vertexCount.
        this.delegate.drawElementsRange(i, i2, i3);
        flushCommands();
    }

    @Override
    public final void setClearColorF(float red, float green, float blue, float alpha) {
        this.calls++;
        // This float form takes no leading int, unlike setClearColor; both count and drain the
        // same way.
        this.delegate.setClearColorF(red, green, blue, alpha);
        flushCommands();
    }
}
