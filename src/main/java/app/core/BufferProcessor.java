package app.core;

/**
 * Moves float data between an object (of type T) and a buffer at an offset. Implementations
 * decide what readChunk's int result means.
 */
public interface BufferProcessor<T> {
    void writeChunk(T target, int offset, float[] values);
    int readChunk(T source, int offset, float[] buffer);
}
