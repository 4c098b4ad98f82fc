package app.core;

import eu.garrivo.client.AndroidLauncher;
import android.net.Uri;

public class UriFile {
    public UriFile() {
    }

    public UriFile(AndroidLauncher arg0, Uri arg1) {
    }
}
