/*
 * Turns files under the app's files directory into content URIs and back, serving them to other
 * apps through the ContentProvider calls. getUriForFile makes a file's canonical path relative to
 * that directory, and fileFor resolves a URI path against the same directory and requires the
 * result to lie inside it. openFile, query and delete all go through fileFor; getType reads only
 * the extension, and insert and update always throw.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares files under the app's files directory with other apps through content:// URIs of the form
 * content://AUTHORITY/PATH, PATH being relative to that directory.
 */
public class FileProvider extends ContentProvider {

    /** The content URI for a file inside the app's files directory. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String root;
        String path;
        try {
            root = context.getFilesDir().getCanonicalPath();
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        if (!path.startsWith(root + "/")) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        // Uri.encode is told to keep '/', so nested directories stay separate path segments.
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        try {
            File root = this.getContext().getFilesDir().getCanonicalFile();
            // getPath gives the decoded path with its leading slash, which File still joins under
            // root; canonicalising then resolves '..' segments and links before the check below.
            File file = new File(root, uri.getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + "/")) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return file;
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to resolve canonical path for " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(this.fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** Only the display name and size columns are served. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            // An unresolvable path yields null; otherwise one row with both columns comes back
            // whatever projection asks for, with size 0 when the file is missing.
            file = this.fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name", "_size"}, 1);
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        // The text after the last dot is looked up, so a.tar.gz counts as gz; no dot or an unknown
        // extension gives the generic binary type.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            // Only FileNotFoundException is caught here, so a path outside root still throws
            // SecurityException.
            return this.fileFor(uri).delete() ? 1 : 0;
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
