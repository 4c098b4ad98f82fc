/*
 * Extends the render backend with instanced draw calls, int-buffer reads and fills, index-buffer
 * binding, texture upload from a byte buffer and texture binding. All handles and modes are passed
 * as raw ints.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public interface NativeRenderer extends RenderBackend2 {
    void drawElements(int mode, int count, int type, int offset, int basevertex, int instancecount);
    void readInts(IntBuffer buffer);
    void fillIntBuffer(IntBuffer buffer);
    void drawArrays(int mode, int first, int count, int instancecount);
    void bindIndexBuffer(int buffer, IntBuffer indices);
    void uploadTexture(int target, int level, int internalformat, int width, int height, ByteBuffer buffer);
    void bindTexture(int texture);
}
