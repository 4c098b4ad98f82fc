package app.core;

import android.opengl.GLES20;
import android.opengl.GLES30;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * The GL ES 2 part of the backend ScreenInfo creates for its GL view (AndroidGL30 adds the ES 3
 * calls): each RenderBackend2 call goes to the android.opengl.GLES20 call its callers use it
 * for (the interface's names are the renamer's, so
 * the GL call is read from the arguments the code passes: enableBlend gets clear masks,
 * createBuffer enables and bindVertexArray, disableCulling, disableDepthWrite and disableScissor
 * disable capabilities, getMaxTextureSize hands out new buffer names, and getProgramHandle is the
 * error poll the wrappers drain until it answers 0). The wrappers (LoggingRenderer) count calls
 * on top of it.
 */
public class AndroidGL20 implements RenderBackend2 {
    private final int[] one = new int[1];

    @Override
    public void activateTextureUnit(int unit) {
        GLES20.glActiveTexture(unit);
    }

    @Override
    public void attachShaderPair(int program, int first, int second) {
        GLES20.glAttachShader(program, first);
        GLES20.glAttachShader(program, second);
    }

    @Override
    public void bindArrayBuffer(int buffer) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
    }

    @Override
    public void bindBufferTarget(int target) {
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, target);
    }

    /** Disables a vertex attribute array: the first commit's vertex buffers call it on each attribute location as they unbind. */
    @Override
    public void bindFramebufferHandle(int index) {
        GLES20.glDisableVertexAttribArray(index);
    }

    @Override
    public void bindRenderbufferSlot(int target, int renderbuffer) {
        GLES20.glBindRenderbuffer(target, renderbuffer);
    }

    @Override
    public void bindTextureUnit(int target, int texture) {
        GLES20.glBindTexture(target, texture);
    }

    /** Called with capabilities (GL_DEPTH_TEST, GL_SCISSOR_TEST): glDisable. */
    @Override
    public void bindVertexArray(int capability) {
        GLES20.glDisable(capability);
    }

    @Override
    public void blitSegment(int mode, int first, int count) {
        GLES20.glDrawArrays(mode, first, count);
    }

    @Override
    public void clearBufferHandle(int mask) {
        GLES20.glClear(mask);
    }

    /** Called with capabilities: glEnable. */
    @Override
    public void createBuffer(int capability) {
        GLES20.glEnable(capability);
    }

    @Override
    public int createProgramHandle() {
        return GLES20.glCreateProgram();
    }

    @Override
    public void deleteBuffers(int buffer) {
        this.one[0] = buffer;
        GLES20.glDeleteBuffers(1, this.one, 0);
    }

    @Override
    public void deleteProgramHandle(int program) {
        GLES20.glDeleteProgram(program);
    }

    @Override
    public void deleteShader(int shader) {
        GLES20.glDeleteShader(shader);
    }

    @Override
    public void detachShader(int shader) {
        GLES20.glCompileShader(shader);
    }

    @Override
    public void disableCulling(int capability) {
        GLES20.glDisable(capability);
    }

    @Override
    public void disableDepthWrite(int capability) {
        GLES20.glDisable(capability);
    }

    @Override
    public void disableScissor(int capability) {
        GLES20.glDisable(capability);
    }

    /** Draws count short indices of the bound index buffer, from index first (SpriteBatch). */
    @Override
    public void drawElementsRange(int mode, int first, int count) {
        GLES20.glDrawElements(mode, count, GLES20.GL_UNSIGNED_SHORT, first * 2);
    }

    /** Called with clear masks (GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT): glClear. */
    @Override
    public void enableBlend(int mask) {
        GLES20.glClear(mask);
    }

    /** Called with depth functions: glDepthFunc. */
    @Override
    public void enableDepthTest(int function) {
        GLES20.glDepthFunc(function);
    }

    /** Called on a texture target after its pixels are uploaded (PixmapUtils): glGenerateMipmap. */
    @Override
    public void enableLineSmoothing(int target) {
        GLES20.glGenerateMipmap(target);
    }

    @Override
    public void enableStencil(int capability) {
        GLES20.glEnable(capability);
    }

    @Override
    public void enableVertexSlot(int index) {
        GLES20.glEnableVertexAttribArray(index);
    }

    @Override
    public void finishPipeline() {
        GLES20.glFinish();
    }

    @Override
    public void fillIntParams(int target, int name, IntBuffer params) {
        GLES20.glGetProgramiv(target, name, params);
    }

    @Override
    public int getAttribSlot(int program, String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    @Override
    public int getCurrentFramebuffer() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, this.one, 0);
        return this.one[0];
    }

    @Override
    public int getErrorCode() {
        return GLES20.glGetError();
    }

    @Override
    public int getFramebufferStatus() {
        return GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
    }

    @Override
    public String getIndexedString(int name) {
        return GLES20.glGetString(name);
    }

    /** Called where a new buffer name is wanted (GlVertexBuffer, VertexBufferObject): glGenBuffers. */
    @Override
    public int getMaxTextureSize() {
        GLES20.glGenBuffers(1, this.one, 0);
        return this.one[0];
    }

    /** The error poll LoggingRenderer and GL20Interceptor drain until it answers 0: glGetError. */
    @Override
    public int getProgramHandle() {
        return GLES20.glGetError();
    }

    @Override
    public int getProgramStatus() {
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, this.one, 0);
        return this.one[0];
    }

    @Override
    public String getShaderInfoLog(int shader) {
        return GLES20.glGetShaderInfoLog(shader);
    }

    @Override
    public int getShaderParam(int shader) {
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, this.one, 0);
        return this.one[0];
    }

    @Override
    public String getStringParam(int name) {
        return GLES20.glGetString(name);
    }

    @Override
    public int getUniformSlot(int program, String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    @Override
    public void genBuffersInto(int count, IntBuffer buffers) {
        GLES20.glGenBuffers(count, buffers);
    }

    /** GLES 2.0 keeps no fixed-function matrix, so there is nothing to load it into. */
    @Override
    public void loadMatrixBuffer(FloatBuffer matrix) {
    }

    @Override
    public void setBlendFactors(int source, int destination) {
        GLES20.glBlendFunc(source, destination);
    }

    /** An int location and four floats: glUniform4f. */
    @Override
    public void setClearColor(int location, float x, float y, float z, float w) {
        GLES20.glUniform4f(location, x, y, z, w);
    }

    @Override
    public void setClearColorF(float red, float green, float blue, float alpha) {
        GLES20.glClearColor(red, green, blue, alpha);
    }

    @Override
    public void setClearDepthColor(float red, float green, float blue, int depth) {
        GLES20.glBlendColor(red, green, blue, depth);
    }

    /** The viewport ScaleUtils sets beside its scissor (setScissorRect): glViewport. */
    @Override
    public void setColorMaskRegion(int x, int y, int width, int height) {
        GLES20.glViewport(x, y, width, height);
    }

    /** Called with GL_ARRAY_BUFFER and a buffer name: glBindBuffer. */
    @Override
    public void setCompareMode(int target, int buffer) {
        GLES20.glBindBuffer(target, buffer);
    }

    @Override
    public void setCullFaceMode(int mode) {
        GLES20.glCullFace(mode);
    }

    @Override
    public void setDepthFunc(int target, int texture) {
        GLES20.glBindTexture(target, texture);
    }

    @Override
    public void setDepthRange(float near, float far) {
        GLES20.glDepthRangef(near, far);
    }

    @Override
    public void setDepthWrite(boolean enabled) {
        GLES20.glDepthMask(enabled);
    }

    /** An int location and a float: glUniform1f. */
    @Override
    public void setLineWidth(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    @Override
    public void setLineWidthF(float width) {
        GLES20.glLineWidth(width);
    }

    @Override
    public void setPixelStore(int name, int value) {
        GLES20.glPixelStorei(name, value);
    }

    @Override
    public void setPolygonOffset(int factor, int units) {
        GLES20.glPolygonOffset(factor, units);
    }

    /** An int location and four ints: glUniform4i. */
    @Override
    public void setScissorBox(int location, int x, int y, int z, int w) {
        GLES20.glUniform4i(location, x, y, z, w);
    }

    @Override
    public void setScissorRect(int x, int y, int width, int height) {
        GLES20.glScissor(x, y, width, height);
    }

    @Override
    public void setShaderSource(int shader, String source) {
        GLES20.glShaderSource(shader, source);
    }

    /** Called with a region before a clear, scissor on (SpriteAtlas): glScissor. */
    @Override
    public void setStencilFunc(int x, int y, int width, int height) {
        GLES20.glScissor(x, y, width, height);
    }

    @Override
    public void setStencilRegion(int x, int y, int width, int height) {
        GLES20.glViewport(x, y, width, height);
    }

    @Override
    public void setTexParameterInt(int target, int name, int value) {
        GLES20.glTexParameteri(target, name, value);
    }

    @Override
    public void setTexParameterRange(int target, int name, int value) {
        GLES20.glTexParameteri(target, name, value);
    }

    @Override
    public void setUniform2f(int location, float x, float y) {
        GLES20.glUniform2f(location, x, y);
    }

    @Override
    public void setUniformMatrixArray(int location, int count, float[] values) {
        GLES20.glUniformMatrix4fv(location, count, false, values, 0);
    }

    /** A float array sent as one vector of its own length (1 to 4), else as that many floats. */
    @Override
    public void setUniformVector(int location, float[] values) {
        switch (values.length) {
            case 2:
                GLES20.glUniform2fv(location, 1, values, 0);
                break;
            case 3:
                GLES20.glUniform3fv(location, 1, values, 0);
                break;
            case 4:
                GLES20.glUniform4fv(location, 1, values, 0);
                break;
            default:
                GLES20.glUniform1fv(location, values.length, values, 0);
                break;
        }
    }

    /** Called with a location, a count of three-float vectors and their floats: glUniform3fv. */
    @Override
    public void setVertexAttribArray(int location, int count, float[] values) {
        GLES20.glUniform3fv(location, count, values, 0);
    }

    @Override
    public void setVertexAttribBuffer(int index, int size, int type, boolean normalized, int stride, Buffer data) {
        GLES20.glVertexAttribPointer(index, size, type, normalized, stride, data);
    }

    @Override
    public void setVertexAttribDivisor(int index, int divisor) {
        GLES30.glVertexAttribDivisor(index, divisor);
    }

    @Override
    public void setVertexAttribPointer(int index, int size, int type, int stride, int offset, boolean normalized) {
        GLES20.glVertexAttribPointer(index, size, type, normalized, stride, offset);
    }

    @Override
    public void uploadBufferData(int target, int usage, ByteBuffer data) {
        GLES20.glBufferData(target, data.remaining(), data, usage);
    }

    /** Called with a target, a size, a usage and the data (VertexBufferObject): glBufferData. */
    @Override
    public void uploadPixelBytes(int target, int size, int usage, ByteBuffer data) {
        GLES20.glBufferData(target, size, data, usage);
    }

    /** The region's pixels are RGBA bytes, the format the callers' pixmaps hold. */
    @Override
    public void uploadSubImage(int target, int level, int x, int y, int width, int height, ByteBuffer pixels) {
        GLES20.glTexSubImage2D(target, level, x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    /** The pixels are unsigned bytes of the given format. */
    @Override
    public void uploadTexture2D(int target, int level, int internalFormat, int width, int height, int border, int format, ByteBuffer pixels) {
        GLES20.glTexImage2D(target, level, internalFormat, width, height, border, format, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    /**
     * Called with a target, a region, a format, a type and the pixels to put into a page of an
     * atlas (GlyphPacker): glTexSubImage2D at level 0.
     */
    @Override
    public void uploadTexture3D(int target, int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        GLES20.glTexSubImage2D(target, 0, x, y, width, height, format, type, pixels);
    }

    /** Called with a target, the data's size and the data: glBufferSubData from offset 0. */
    @Override
    public void updateBufferData(int target, int size, ByteBuffer data) {
        GLES20.glBufferSubData(target, 0, size, data);
    }

    @Override
    public void useProgramHandle(int program) {
        GLES20.glUseProgram(program);
    }

    @Override
    public String queryActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
        return GLES20.glGetActiveAttrib(program, index, size, type);
    }

    @Override
    public String queryActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
        return GLES20.glGetActiveUniform(program, index, size, type);
    }

    @Override
    public void readIntArray(int name, IntBuffer values) {
        GLES20.glGetIntegerv(name, values);
    }

    @Override
    public void readShortBuffer(int mode, int count, ShortBuffer indices) {
        GLES20.glDrawElements(mode, count, GLES20.GL_UNSIGNED_SHORT, indices);
    }
}
