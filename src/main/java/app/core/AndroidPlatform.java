package app.core;

import eu.garrivo.client.AndroidLauncher;
import java.io.FileDescriptor;

/**
 * The launcher's platform side, reached through AppState.dataManager: the activity and what the
 * game asks of Android through it.
 */
public class AndroidPlatform {
    public AndroidLauncher activity;

    /** The rate the settings last asked the renderer for (the console's setclientconfig sets it). */
    public int updateRate;

    /** Keeps the rate the renderer is to run at. */
    public void setUpdateRate(int rate) {
        this.updateRate = rate;
    }

    /**
     * Starts the keep-alive service, whose ongoing notification keeps the game's connection alive
     * while the app is in the background; from API 26 a service started so must be a foreground one.
     */
    public void startKeepAliveService() {
        android.content.Intent intent = new android.content.Intent(activity, eu.garrivo.client.KeepAliveForegroundService.class);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            PlatformApi26.startForegroundService(activity, intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * The keys that answer the server's check of the data it sent (TextureDataLoader). No
     * digests are computed here: the answer is always empty, which the server cannot take as a
     * pass.
     */
    public NamedKey[] lookup(Data data) {
        return new NamedKey[0];
    }

    public StorageHandle getExternalStorageHandle() {
        return new StorageHandle();
    }

    /** Whether the app may read the device's shared storage. */
    public boolean isReady() {
        return activity.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static Logger2 log = LoggerFactory.getLogger(AndroidPlatform.class);

    /** The last time (ms) the game recorded; 0 until one is recorded. */
    public long lastTime;

    /** The last time recorded, which a reconnect checks the device clock against. */
    public long getLastTime() {
        return lastTime;
    }

    /** Runs the task on the activity's UI thread. */
    public void post(Runnable task) {
        activity.runOnUiThread(task);
    }

    /** Runs the task on the activity's UI thread, as post does. */
    public void execute(Runnable task) {
        post(task);
    }

    /** Starts the game over, so that its data is loaded afresh: the activity is created again. */
    public void reload() {
        post(activity::recreate);
    }

    /** Restarts the game so that the changes just saved (such as the active mods) take effect. */
    public void save() {
        reload();
    }

    /**
     * Asks the user where to write a file named name.extension; the chosen file goes to callback
     * through the file picker, as the document picker's result does.
     */
    public void export(Job callback, String name, String extension) {
        AppState.filePicker.pendingCallback = callback;
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(android.content.Intent.EXTRA_TITLE, name + "." + extension);
        activity.startActivityForResult(intent, 1141076798);
    }

    /** The document last opened by resolve, kept open while its descriptor is read. */
    public android.os.ParcelFileDescriptor opened;

    /** Opens a file the document picker gave (a UriFile) for the archive reader, which reads it by descriptor. */
    public FileDescriptor resolve(AssetKey file) {
        try {
            opened = activity.getContentResolver().openFileDescriptor(((UriFile) file).uri, "r");
            return opened.getFileDescriptor();
        } catch (java.io.IOException e) {
            throw new GdxRuntimeException("Error reading file: " + file, e);
        }
    }

    public void showEmptyState() {
    }

    /**
     * Saves the image (the frame the screenshot key or the share icon read) as a PNG under
     * screenshots/ in the app's files, named name, or by the time when name is empty (the code
     * names no place or format: a choice); the bitmap is written before this returns, as its
     * callers dispose it at once.
     */
    public void save(String name, Bitmap2 bitmap) {
        if (name.isEmpty()) {
            name = "screenshot-" + new java.text.SimpleDateFormat("yyyyMMdd-HHmmss-SSS", java.util.Locale.ROOT).format(new java.util.Date());
        }
        AssetKey file = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("screenshots/" + name + ".png");
        PixmapIo.writePng(file, bitmap);
        App.output.info("Saved " + file.path());
    }

    public Object storage;

    /** This install's key, once loaded. */
    public byte[] keyBytes;

    /**
     * This install's key, which the login handshake sends: 16 random bytes made on first use and
     * kept in the app's files (client.key), so every login from this install sends the same key.
     */
    public synchronized byte[] loadKeyBytes() {
        if (keyBytes != null) {
            return keyBytes;
        }
        java.io.File file = activity != null ? new java.io.File(activity.getFilesDir(), "client.key") : null;
        try {
            if (file != null && file.length() == 16) {
                keyBytes = java.nio.file.Files.readAllBytes(file.toPath());
                return keyBytes;
            }
        } catch (java.io.IOException e) {
            LoggerFactory.getLogger(AndroidPlatform.class).warn("Could not read the install key; a new one is made", e);
        }
        byte[] key = new byte[16];
        new java.security.SecureRandom().nextBytes(key);
        try {
            if (file != null) {
                java.nio.file.Files.write(file.toPath(), key);
            }
        } catch (java.io.IOException e) {
            LoggerFactory.getLogger(AndroidPlatform.class).warn("Could not keep the install key", e);
        }
        keyBytes = key;
        return keyBytes;
    }
}
