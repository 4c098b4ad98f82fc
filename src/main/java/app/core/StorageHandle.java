package app.core;

import android.os.Environment;
import java.io.File;

/**
 * The device's shared storage, where the built-in file browser starts when the system's document
 * picker is missing.
 */
public final class StorageHandle {
    public File getDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /** The files and folders at the top of the storage; none when it cannot be read. */
    public File[] getParts() {
        File[] files = getDirectory().listFiles();
        return files != null ? files : new File[0];
    }
}
