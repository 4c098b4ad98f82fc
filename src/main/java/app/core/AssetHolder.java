package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A file inside a zip archive (a mod or asset pack), read through the archive instead of the
 * file system. entry is null when the archive holds no such name.
 */
public class AssetHolder extends AssetKey {
    public final ZipFile zip;
    public final ZipEntry entry;

    public AssetHolder(ZipFile zip, String name) {
        super(new File(name), FileLocation.Internal);
        this.zip = zip;
        this.entry = zip.getEntry(name.replace('\\', '/'));
    }

    /** The entry of that name under this one; under the zip's root (an empty name) its own name. */
    @Override
    public AssetKey child(String name) {
        return new AssetHolder(this.zip, this.file.getPath().length() == 0 ? name : this.file.getPath() + "/" + name);
    }

    @Override
    public boolean exists() {
        return this.entry != null;
    }

    @Override
    public boolean isDirectory() {
        return this.entry != null && this.entry.isDirectory();
    }

    @Override
    public long length() {
        return this.entry == null ? 0L : this.entry.getSize();
    }

    @Override
    public InputStream read() {
        if (this.entry == null) {
            throw new GdxRuntimeException("Error reading file: " + this.file, null);
        }
        try {
            return this.zip.getInputStream(this.entry);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this.file, e);
        }
    }
}
