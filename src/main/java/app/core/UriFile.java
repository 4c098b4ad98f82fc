package app.core;

import eu.garrivo.client.AndroidLauncher;
import android.net.Uri;

public class UriFile {
    public UriFile() {
    }

    /** The activity whose content resolver opens the file, and the file's content uri. */
    public AndroidLauncher launcher;
    public Uri uri;

    public UriFile(AndroidLauncher launcher, Uri uri) {
        this.launcher = launcher;
        this.uri = uri;
    }
}
