package app.core;

import java.io.File;

/**
 * A handle to a file the program reads or writes: a path plus where it lives.
 */
public class AssetKey {
    public final File file;

    public AssetKey(File file) {
        this.file = file;
    }

    public AssetKey(String path) {
        this.file = new File(path);
    }
}
