package app.core;

/**
 * Takes the file the player picked in the file browser, as a file handle.
 */
public interface FileLoader {
    void load(AssetKey file);
}
