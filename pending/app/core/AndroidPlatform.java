package app.core;

import eu.garrivo.client.AndroidLauncher;
import java.io.FileDescriptor;

public class AndroidPlatform {
    public AndroidLauncher activity;

    public void startKeepAliveService() {
    }

    public Object getExternalStorageHandle() {
        return null;
    }

    public static Logger2 log;

    public void post(DispatchTask12 arg0) {
    }

    public void reload() {
    }

    public FileDescriptor resolve(AssetKey arg0) {
        return null;
    }

    public void showEmptyState() {
    }

    public void save(String arg0, Bitmap2 arg1) {
    }

    public Object storage;
}
