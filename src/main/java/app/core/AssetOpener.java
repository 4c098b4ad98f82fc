package app.core;

import android.content.res.AssetFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

/**
 * Opens a file stored (not deflated) inside a zip archive as a descriptor over the archive file
 * itself: the entry's bytes start at its data offset and run for its size, so a player can read
 * them in place.
 */
public final class AssetOpener {
    public final String zipFileName;

    public AssetOpener(String zipFileName) {
        this.zipFileName = zipFileName;
    }

    /** The descriptor of the entry at assetPath; IOException when it is missing or compressed. */
    public AssetFileDescriptor open(String assetPath) throws IOException {
        File file = new File(this.zipFileName);
        try (ZipFile zip = ZipFile.builder().setFile(file).get()) {
            ZipArchiveEntry entry = zip.getEntry(assetPath.replace('\\', '/'));
            if (entry == null) {
                throw new IOException("No entry " + assetPath + " in " + this.zipFileName);
            }
            if (entry.getMethod() != ZipArchiveEntry.STORED) {
                throw new IOException("Entry " + assetPath + " is compressed and cannot be opened in place");
            }
            ZipAssetDescriptor descriptor = new ZipAssetDescriptor(this.zipFileName, file, assetPath);
            descriptor.startOffset = entry.getDataOffset();
            descriptor.length = entry.getSize();
            descriptor.totalSize = entry.getSize();
            AssetFileDescriptor fd = descriptor.openAssetFileDescriptor();
            if (fd == null) {
                throw new IOException("Cannot open " + this.zipFileName);
            }
            return fd;
        }
    }
}
