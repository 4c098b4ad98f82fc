package app.core;

import eu.garrivo.client.AndroidLauncher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file the system's document picker gave, read through the activity's content resolver. Its
 * name is the document's display name; its path is the uri, which the settings keep to read it
 * again at the next start (the picker's read grant is kept for it).
 */
public class UriFile extends AssetKey {
    /** The activity whose content resolver opens the file, and the file's content uri. */
    public AndroidLauncher launcher;
    public Uri uri;

    public UriFile(AndroidLauncher launcher, Uri uri) {
        super(new File(displayName(launcher, uri)));
        this.launcher = launcher;
        this.uri = uri;
    }

    /** The document's display name; the uri's last segment when the provider gives none. */
    public static String displayName(AndroidLauncher launcher, Uri uri) {
        try (Cursor cursor = launcher.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return String.valueOf(uri.getLastPathSegment());
    }

    @Override
    public String path() {
        return this.uri.toString();
    }

    /** The document's size, or -1 when its provider does not say. */
    @Override
    public long length() {
        try (Cursor cursor = this.launcher.getContentResolver().query(this.uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1L;
        }
    }

    /** Whether the document can still be opened (its file is no file of this machine). */
    @Override
    public boolean exists() {
        try (InputStream in = this.launcher.getContentResolver().openInputStream(this.uri)) {
            return in != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public InputStream read() {
        try {
            return this.launcher.getContentResolver().openInputStream(this.uri);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this.uri, e);
        }
    }
}
