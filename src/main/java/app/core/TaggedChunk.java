/*
 * Combines Chunk and Tag into one type without adding members.
 */
package app.core;

public interface TaggedChunk extends Chunk, Tag {
}
