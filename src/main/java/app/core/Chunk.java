package app.core;

/**
 * A store of the transport's events; TaggedChunk joins it with Tag.
 */
public interface Chunk {
}
