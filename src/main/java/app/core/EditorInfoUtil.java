/*
 * Assigns the given MIME types directly to EditorInfo.contentMimeTypes, including null.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtil {

    public static void setContentMimeTypes(EditorInfo info, String[] mimeTypes) {
        info.contentMimeTypes = mimeTypes;
    }
}
