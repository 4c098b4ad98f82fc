package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file handle on Android: internal files are read from the APK's assets, local files live in
 * the app's files directory, and the other kinds behave as plain files.
 */
public class AssetSourceBase extends AssetKey {
    public final AssetManager assets;

    public AssetSourceBase(AssetManager assets, String path, FileLocation type) {
        super(new File(path.replace('\\', '/')), type);
        this.assets = assets;
    }

    public AssetSourceBase(AssetManager assets, File file, FileLocation type) {
        super(file, type);
        this.assets = assets;
    }

    @Override
    public AssetKey child(String name) {
        name = name.replace('\\', '/');
        if (this.file.getPath().length() == 0) {
            return new AssetSourceBase(this.assets, new File(name), this.type);
        }
        return new AssetSourceBase(this.assets, new File(this.file, name), this.type);
    }

    @Override
    public AssetKey parent() {
        File parent = this.file.getParentFile();
        return new AssetSourceBase(this.assets, parent != null ? parent : new File(""), this.type);
    }

    /** Local files sit under the app's files directory; other kinds use the path as it is. */
    @Override
    public File file() {
        if (this.type == FileLocation.Local) {
            return new File(((AndroidFileResolver) ServiceRegistry2.renderer).internalPath, this.file.getPath());
        }
        return this.file;
    }

    @Override
    public InputStream read() {
        if (this.type == FileLocation.Internal) {
            try {
                return this.assets.open(this.file.getPath());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading file: " + this.file + " (" + this.type + ")", e);
            }
        }
        return super.read();
    }

    @Override
    public boolean exists() {
        if (this.type == FileLocation.Internal) {
            String fileName = this.file.getPath();
            try {
                this.assets.open(fileName).close();
                return true;
            } catch (Exception e) {
                // Not a file: it may still be a directory of assets.
                try {
                    String[] names = this.assets.list(fileName);
                    return names != null && names.length > 0;
                } catch (Exception ignored) {
                    return false;
                }
            }
        }
        return super.exists();
    }

    /** An internal folder is a name the assets list entries under; other kinds ask the file. */
    @Override
    public boolean isDirectory() {
        if (this.type == FileLocation.Internal) {
            try {
                return this.assets.list(this.file.getPath()).length > 0;
            } catch (IOException e) {
                return false;
            }
        }
        return super.isDirectory();
    }

    /** A descriptor for the media player: internal files from the assets, others opened read-only. */
    public AssetFileDescriptor openAssetFileDescriptor() throws IOException {
        if (this.type == FileLocation.Internal) {
            return this.assets.openFd(this.file.getPath());
        }
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(this.file(), ParcelFileDescriptor.MODE_READ_ONLY);
        return new AssetFileDescriptor(descriptor, 0L, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    /**
     * An asset inside the package cannot be mapped as a file, so its bytes are read instead, into
     * a direct buffer as a mapping is: the native image decoder takes no other (the addons pack's
     * frames).
     */
    @Override
    public ByteBuffer map(FileChannel.MapMode mode) {
        if (this.type == FileLocation.Internal) {
            byte[] bytes = this.readBytes();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).put(bytes);
            ((Buffer) buffer).flip();
            return buffer;
        }
        return super.map(mode);
    }
}
