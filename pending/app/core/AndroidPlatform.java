package app.core;

import eu.garrivo.client.AndroidLauncher;
import java.io.FileDescriptor;

/**
 * The launcher's platform side, reached through AppState.dataManager: the activity and what the
 * game asks of Android through it.
 */
public class AndroidPlatform {
    public AndroidLauncher activity;

    public void startKeepAliveService() {
    }

    public Object getExternalStorageHandle() {
        return null;
    }

    public static Logger2 log;

    /** Runs the task on the activity's UI thread. */
    public void post(Runnable task) {
        activity.runOnUiThread(task);
    }

    /** Runs the task on the activity's UI thread, as post does. */
    public void execute(Runnable task) {
        post(task);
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
