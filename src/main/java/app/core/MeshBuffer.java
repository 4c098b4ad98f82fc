/*
 * Interface for a disposable vertex buffer: callers read its stride and count, map it as a
 * FloatBuffer, write floats, bind attributes to a shader program, then flush.
 */
package app.core;

import java.nio.FloatBuffer;

public interface MeshBuffer extends Disposable2 {
    int getStride();

    int getCount();

    FloatBuffer mapBuffer(boolean invalidate);

    void bindAttributes(ShaderProgram region, int[] referenceCount);

    void setAttributes(ShaderProgram region, int[] referenceCount);

    void writeFloats(int shaderProgram, int offset, float[] float2);

    void flush();

    VertexLayout getTexture();
}
