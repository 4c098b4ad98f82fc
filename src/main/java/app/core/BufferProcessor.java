package app.core;

/**
 * Moves float data between an object and a buffer at an offset. Implementations decide what
 * readChunk's int result means.
 */
public interface BufferProcessor {
    void writeChunk(Object target, int offset, float[] values);
    int readChunk(Object source, int offset, float[] buffer);
}
