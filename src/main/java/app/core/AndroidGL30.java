package app.core;

import android.opengl.GLES30;
import android.opengl.GLES32;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * The GL ES 3 backend ScreenInfo makes for its GL view (the engine's coreService): the GL20 calls
 * of AndroidGL20 and the GL30 ones the vertex buffers need, their vertex arrays made
 * (fillIntBuffer), bound (bindArrayBuffer, bindTexture) and deleted (readInts).
 */
public class AndroidGL30 extends AndroidGL20 implements NativeRenderer {
    /** Binds the vertex array (VertexBufferObject binds its array before its attributes). */
    @Override
    public void bindArrayBuffer(int array) {
        GLES30.glBindVertexArray(array);
    }

    @Override
    public void drawElements(int mode, int count, int type, int offset, int basevertex, int instancecount) {
        GLES32.glDrawElementsInstancedBaseVertex(mode, count, type, offset, instancecount, basevertex);
    }

    /** Deletes the vertex arrays named in the buffer. */
    @Override
    public void readInts(IntBuffer buffer) {
        GLES30.glDeleteVertexArrays(buffer.remaining(), buffer);
    }

    /** Makes a vertex array and puts its name in the buffer. */
    @Override
    public void fillIntBuffer(IntBuffer buffer) {
        GLES30.glGenVertexArrays(1, buffer);
    }

    @Override
    public void drawArrays(int mode, int first, int count, int instancecount) {
        GLES30.glDrawArraysInstanced(mode, first, count, instancecount);
    }

    /** The draw buffers of the bound framebuffer (counted as a draw call by the profiling wrapper). */
    @Override
    public void bindIndexBuffer(int buffer, IntBuffer indices) {
        GLES30.glDrawBuffers(buffer, indices);
    }

    @Override
    public void uploadTexture(int target, int level, int internalformat, int width, int height, ByteBuffer buffer) {
        // Nothing calls it, and its arguments match no one GL call.
        throw new UnsupportedOperationException();
    }

    /** Binds the vertex array; 0 unbinds it. */
    @Override
    public void bindTexture(int array) {
        GLES30.glBindVertexArray(array);
    }
}
