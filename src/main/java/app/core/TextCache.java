package app.core;

/**
 * Text laid out once by a font so it can be drawn many times; release frees what it holds.
 */
public interface TextCache {
    void release();
}
