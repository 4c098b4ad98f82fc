/*
 * Adapts a platform ContentInfo.Builder to the ContentCallback interface. The constructor gets the
 * builder from ContentInfoHelper using a clip and an int. Each setter forwards extras, a link URI
 * or flags to that builder through the same helper. getContentInfo builds the result and wraps it
 * first in a CompatWrapper and then in a SourceHolder.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

//provides rich content builder
public final class ChipBuilder implements ContentCallback {
    public final ContentInfo.Builder builder;

    @Override
    public final void restoreState(Bundle bundle) {
        ContentInfoHelper.setExtras(this.builder, bundle);
    }

    @Override
    public final void handleUri(Uri uri) {
        ContentInfoHelper.setLinkUri(this.builder, uri);
    }

    @Override
    public final void setMode(int n) {
        ContentInfoHelper.setFlags(this.builder, n);
    }

    @Override
    public final SourceHolder getContentInfo() {
        // Each call builds a new ContentInfo, which reflects every setter called on the shared
        // builder before it.
        return new SourceHolder(new CompatWrapper(this.builder.build()));
    }

    public ChipBuilder(ClipData clipData, int n) {
        this.builder = ContentInfoHelper.newBuilder(clipData, n);
    }
}
