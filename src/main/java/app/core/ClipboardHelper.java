/*
 * Fetches the system clipboard service once when constructed; copyText replaces the primary clip
 * with a plain-text clip whose label and text are both the given string.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies plain text to the system clipboard.
 */
public final class ClipboardHelper {
    public final ClipboardManager clipboard;

    public ClipboardHelper(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copyText(String status) {
        ClipData clipData = ClipData.newPlainText(status, status);
        clipboard.setPrimaryClip(clipData);
    }
}
