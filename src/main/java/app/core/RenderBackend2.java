/*
 * Declares a graphics backend as one interface. Buffer, texture, shader, program, framebuffer and
 * renderbuffer handles are plain int values, and bulk data travels as java.nio buffers or float
 * arrays. Several operations come in pairs where one member takes an extra leading int target:
 * setClearColor with setClearColorF, setLineWidth with setLineWidthF, and setScissorBox with
 * setScissorRect.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public interface RenderBackend2 {
    void activateTextureUnit(int unit);

    void attachShaderPair(int program, int first, int second);

    void bindArrayBuffer(int buffer);

    void bindBufferTarget(int target);

    void bindFramebufferHandle(int framebuffer);

    void bindRenderbufferSlot(int target, int renderbuffer);

    void bindTextureUnit(int target, int texture);

    void bindVertexArray(int array);

    /**
     * blitSegment and drawElementsRange share the same (mode, first, count) parameter shape.
     */
    void blitSegment(int mode, int first, int count);

    void clearBufferHandle(int mask);

    /**
     * Takes the buffer handle as an argument and returns nothing, unlike createProgramHandle,
     * which returns its handle as an int.
     */
    void createBuffer(int buffer);

    int createProgramHandle();

    void deleteBuffers(int buffer);

    void deleteProgramHandle(int program);

    void deleteShader(int shader);

    void detachShader(int shader);

    void disableCulling(int capability);

    void disableDepthWrite(int capability);

    void disableScissor(int capability);

    void drawElementsRange(int mode, int first, int count);

    void enableBlend(int capability);

    void enableDepthTest(int capability);

    void enableLineSmoothing(int capability);

    void enableStencil(int capability);

    void enableVertexSlot(int index);

    void finishPipeline();

    void fillIntParams(int target, int name, IntBuffer params);

    int getAttribSlot(int program, String name);

    int getCurrentFramebuffer();

    int getErrorCode();

    int getFramebufferStatus();

    String getIndexedString(int name);

    int getMaxTextureSize();

    int getProgramHandle();

    int getProgramStatus();

    String getShaderInfoLog(int shader);

    int getShaderParam(int shader);

    String getStringParam(int name);

    int getUniformSlot(int program, String name);

    void genBuffersInto(int count, IntBuffer buffers);

    void loadMatrixBuffer(FloatBuffer matrix);

    void setBlendFactors(int source, int destination);

    void setClearColor(int target, float red, float green, float blue, float alpha);

    void setClearColorF(float red, float green, float blue, float alpha);

    /**
     * Unlike the two clear color methods, the fourth value here is an int depth rather than a
     * float alpha.
     */
    void setClearDepthColor(float red, float green, float blue, int depth);

    void setColorMaskRegion(int x, int y, int width, int height);

    void setCompareMode(int mode, int value);

    void setCullFaceMode(int mode);

    void setDepthFunc(int target, int value);

    void setDepthRange(float near, float far);

    void setDepthWrite(boolean enabled);

    void setLineWidth(int target, float width);

    void setLineWidthF(float width);

    void setPixelStore(int name, int value);

    void setPolygonOffset(int factor, int units);

    void setScissorBox(int target, int x, int y, int width, int height);

    void setScissorRect(int x, int y, int width, int height);

    void setShaderSource(int shader, String source);

    void setStencilFunc(int face, int function, int reference, int mask);

    void setStencilRegion(int x, int y, int width, int height);

    void setTexParameterInt(int target, int name, int value);

    void setTexParameterRange(int target, int start, int end);

    void setUniform2f(int location, float x, float y);

    /**
     * Takes a count along with the float array, whereas setUniformVector takes only the array.
     */
    void setUniformMatrixArray(int location, int count, float[] values);

    void setUniformVector(int location, float[] values);

    void setVertexAttribArray(int index, int size, float[] values);

    /**
     * Parameter order differs from setVertexAttribPointer. Here normalized comes before stride and
     * the data is a Buffer, while that method takes an int offset and puts normalized last.
     */
    void setVertexAttribBuffer(int index, int size, int type, boolean normalized, int stride, Buffer data);

    void setVertexAttribDivisor(int index, int divisor);

    void setVertexAttribPointer(int index, int size, int type, int stride, int offset, boolean normalized);

    /**
     * The second argument is a size here but an offset in updateBufferData, so the two calls are
     * not interchangeable.
     */
    void uploadBufferData(int target, int size, ByteBuffer data);

    void uploadPixelBytes(int x, int y, int format, ByteBuffer pixels);

    void uploadSubImage(int target, int level, int x, int y, int width, int height, ByteBuffer pixels);

    /**
     * Shares its parameter list exactly with uploadTexture3D, so only the method name tells the
     * two calls apart.
     */
    void uploadTexture2D(int target, int level, int internalFormat, int width, int height, int border, int format, ByteBuffer pixels);

    void uploadTexture3D(int target, int level, int internalFormat, int width, int height, int border, int format, ByteBuffer pixels);

    void updateBufferData(int target, int offset, ByteBuffer data);

    void useProgramHandle(int program);

    /**
     * Returns a String and also takes two IntBuffers, size and type, alongside the program and
     * index; queryActiveUniform has the same shape.
     */
    String queryActiveAttrib(int program, int index, IntBuffer size, IntBuffer type);

    String queryActiveUniform(int program, int index, IntBuffer size, IntBuffer type);

    void readIntArray(int name, IntBuffer values);

    void readShortBuffer(int mode, int count, ShortBuffer indices);
}
