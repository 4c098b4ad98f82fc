package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the file-by-file APK patch library: no patch is applied here, so the updater moves on as for a patch that fails. */
public final class ApkPatchApplier {

    private ApkPatchApplier() {
    }

    /** Applies nothing; always reports the patch as not applied. */
    public static void applyPatch(File oldFile, File scratch, InputStream patch, OutputStream out) throws IOException {
        throw new IOException("APK patches are not applied in this build");
    }
}
