/*
 * Content provider whose onCreate runs the default FirebaseApp's initialization with the process
 * context. currentlyInitializing stays set for the length of that call. Its query, getType and
 * insert methods answer null, and delete and update answer 0. startupTime is taken when the class
 * is first loaded.
 */
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.core.FirebaseApp;
import app.core.StartupTimestamp;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the default FirebaseApp when the process starts, before any activity; it serves no data.
 */
public final class FirebaseInitProvider extends ContentProvider {
    public static StartupTimestamp startupTime = StartupTimestamp.now();
    public static final AtomicBoolean currentlyInitializing = new AtomicBoolean(false);

    @Override
    public boolean onCreate() {
        try {
            // The flag is raised before initialization and cleared in finally even if
            // initialization throws, so readers see true only during the call.
            currentlyInitializing.set(true);
            FirebaseApp.getOrInitializeDefault(getContext());
            return false;
        } finally {
            currentlyInitializing.set(false);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No rows are ever affected by delete or update.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
