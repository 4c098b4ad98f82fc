/*
 * Resolves Android file locations. The constructor keeps the asset manager and records the
 * internal files directory as an absolute path ending in '/'. It records the external files
 * directory the same way, but only when write access is asked for. The factory methods wrap a path
 * in an AssetSourceBase tagged with its location, and only internal files get the asset manager.
 */
package app.core;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;

public final class AndroidFileResolver implements Marker15 {

    public final AssetManager assets;

    public final String internalPath;

    public final String externalPath;

    public AndroidFileResolver(final AssetManager assets, final ContextWrapper context, final boolean writeAccessNeeded) {
        this.assets = assets;
        String internalPath = context.getFilesDir().getAbsolutePath();
        // A slash is added only when missing, so '/x/files' becomes '/x/files/' and an existing
        // one is not doubled.
        if (!internalPath.endsWith("/")) internalPath = internalPath.concat("/");
        this.internalPath = internalPath;
        if (writeAccessNeeded) {
            final File parent = context.getExternalFilesDir((String)null);
            // getExternalFilesDir returns null when shared storage is unavailable, and
            // externalPath is then null, as it is when write access is not needed.
            if (parent == null) {
                this.externalPath = null;
            } else {
                String externalPath = parent.getAbsolutePath();
                if (!externalPath.endsWith("/")) externalPath = externalPath.concat("/");
                this.externalPath = externalPath;
            }
        } else {
            this.externalPath = null;
        }
    }

    public final AssetSourceBase classpathFile(String path) {
        return new AssetSourceBase((AssetManager)null, path, FileLocation.Classpath);
    }

    public final AssetSourceBase internalFile(String path) {
        return new AssetSourceBase(this.assets, path, FileLocation.Internal);
    }

    public final AssetSourceBase localFile(String path) {
        return new AssetSourceBase((AssetManager)null, path, FileLocation.Local);
    }
}
