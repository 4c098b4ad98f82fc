package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * The platform ContentInfo.Builder calls (API 31 on) that the rich-content builder makes, kept in
 * one class so only it touches the newer API.
 */
public final class ContentInfoHelper {
    private ContentInfoHelper() {
    }

    /** A builder for clip from the given source (app, clipboard, input method, drag and drop). */
    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
