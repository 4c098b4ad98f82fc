/*
 * Static helpers that pass receive-content calls to the platform View API, converting between
 * SourceHolder and the platform ContentInfo.
 */
package app.core;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiveCompat {
    public static String[] getReceiveMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * Returns null when the view consumes everything and the same holder when the view returns the
     * same object; any other result wraps the leftover content.
     */
    public static SourceHolder receiveContent(View view, SourceHolder content) {
        ContentInfo contentInfoCompat = (ContentInfo) Objects.requireNonNull(content.source.getContentInfo2());
        ContentInfo result = view.performReceiveContent(contentInfoCompat);
        if (result == null) {
            return null;
        }
        return result == contentInfoCompat ? content : new SourceHolder(new CompatWrapper(result));
    }
}
