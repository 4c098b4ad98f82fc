package app.core;

/**
 * Base of the file systems a data store reads and writes through.
 */
public abstract class BaseFileSystem {
}
