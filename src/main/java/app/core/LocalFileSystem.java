package app.core;

/**
 * The device's own file system, reached through java.io.
 */
public class LocalFileSystem extends BaseFileSystem {
}
