/*
 * Describes an asset stored inside a zip file by its start offset and length. The constructor
 * keeps only the File. openAssetFileDescriptor opens the whole zip and returns a descriptor
 * limited to that span. It returns one only while openState is 0 and the file opens; otherwise it
 * returns null.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public final class ZipAssetDescriptor {
    public final File zipFile;
    public int openState;
    public long startOffset = -1;
    public long totalSize;
    public long length;

    public ZipAssetDescriptor(String zipFileName, File zipFile, String assetPath) {
        this.zipFile = zipFile;
    }

    public final AssetFileDescriptor openAssetFileDescriptor() {
        if (this.openState == 0) {
            try {
                // 0x10000000 is ParcelFileDescriptor.MODE_READ_ONLY, so the zip is opened
                // read-only.
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(this.zipFile, 0x10000000);
                return new AssetFileDescriptor(pfd, this.startOffset, this.length);
            }
            catch (FileNotFoundException exception) {
                ServiceRegistry2.soundPool.logError("ZipResourceFile", "Error reading from file", exception);
                return null;
            }
        }
        return null;
    }
}
