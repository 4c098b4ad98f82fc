package app.core;

/**
 * Text laid out once by a font so it can be drawn many times; clear empties it for new text,
 * release frees what it holds.
 */
public interface TextCache {
    void clear();

    void release();
}
