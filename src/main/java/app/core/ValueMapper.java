/*
 * Maps a FileStore to a single result object.
 */
package app.core;

public interface ValueMapper {
   Object apply(FileStore store);
}
