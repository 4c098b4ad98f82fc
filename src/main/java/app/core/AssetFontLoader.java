/*
 * Holds what is needed to read an asset and report results: an executor, a failure listener, an
 * asset path and a cache file. The constructor fixes fontBytes from the running SDK level.
 * openAssetStream opens the asset through a file descriptor and returns null on failure.
 * dispatchResult hands an id and result to the executor wrapped in a DispatchRunnable3.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFontLoader {
    private static final int MIN_SUPPORTED_ANDROID = 24;
    private static final int MAX_SUPPORTED_ANDROID = 34;

    public final ValueSink failureListener;
    public final Executor executor;
    public final String assetPath;
    public final File cacheFile;
    public final byte[] fontBytes;
    public byte[] cachedBytes;
    public boolean loaded;
    public Object[] callbacks;

    public AssetFontLoader(AssetManager assetManager, DirectExecutor executor,
                           ValueSink failureListener, String assetPath, File cacheFile) {
        this.loaded = false;
        this.executor = executor;
        this.failureListener = failureListener;
        this.assetPath = assetPath;
        this.cacheFile = cacheFile;
        byte[] bytes = null;
        int sdk = Build.VERSION.SDK_INT;
        // Levels outside 24 to 34 leave fontBytes null; for example SDK 23 gets null and SDK 29
        // gets VERSION_P.
        if (sdk >= MIN_SUPPORTED_ANDROID && sdk <= MAX_SUPPORTED_ANDROID) {
            switch (sdk) {
                case 24, 25 -> bytes = SdkVersionBytes.VERSION_N;
                case 26 -> bytes = SdkVersionBytes.VERSION_O;
                case 27 -> bytes = SdkVersionBytes.VERSION_O_MR1;
                case 28, 29, 30 -> bytes = SdkVersionBytes.VERSION_P;
                case 31, 32, 33, 34 -> bytes = SdkVersionBytes.VERSION_S;
            }
        }
        this.fontBytes = bytes;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        try {
            // AssetManager.openFd cannot open assets stored compressed and throws
            // FileNotFoundException for them.
            return assetManager.openFd(assetPath).createInputStream();
        } catch (FileNotFoundException err) {
            // Only a message containing "compressed" triggers the failure listener; any other
            // FileNotFoundException falls through to return null without notifying anyone.
            if (err.getMessage() != null && err.getMessage().contains("compressed")) {
                this.failureListener.onDone();
            }
        }
        return null;
    }

    public final void dispatchResult(int id, Serializable result) {
        // The last constructor argument, 0, is passed through to DispatchRunnable3 unchanged; the
        // work runs wherever the executor puts it.
        executor.execute(new DispatchRunnable3(this, id, result, 0));
    }
}
