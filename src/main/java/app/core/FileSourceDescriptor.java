/*
 * Asset source for an AssetHolder entry stored in a zip archive. Opening first tries an
 * AssetOpener on the archive file with the entry's path. On IOException it prints the trace and
 * falls back to the base class opener, which was built with the same path and
 * FileLocation.Internal.
 */
package app.core;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class FileSourceDescriptor extends AssetSourceBase {
    public final AssetHolder source;

    public FileSourceDescriptor(AssetHolder source) {
        super(null, source.getPath(), FileLocation.Internal);
        this.source = source;
    }

    @Override
    public final AssetFileDescriptor openAssetFileDescriptor() throws IOException {
        AssetHolder source = this.source;
        try {
            // Opened in place inside its archive (the zip file) with an AssetOpener.
            return new AssetOpener(source.zip.getName()).open(source.getPath());
        } catch (IOException ioException) {
            ioException.printStackTrace();
            return super.openAssetFileDescriptor();
        }
    }
}
