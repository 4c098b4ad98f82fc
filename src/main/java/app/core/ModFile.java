package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A mod's files on disk, under one folder; a mod entry's path is relative to it.
 */
public final class ModFile {
    public final File root;

    public ModFile(File root) {
        this.root = root;
    }

    /** Opens the file at path inside the mod. */
    public final InputStream open(String path) throws IOException {
        return new FileInputStream(new File(this.root, path));
    }
}
