/*
 * Acquires an unstable content provider client for a URI and records the requested data source;
 * every dataSource value takes the same acquire call.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

public final class ProviderClientHolder {

    public final ContentProviderClient client;
    public final int mode;

    public ProviderClientHolder(Context position, Uri baseUri, int dataSource) {
        this.mode = dataSource;
        switch (dataSource) {
            default:
                // The client can be null when no provider serves baseUri, and whoever holds it
                // must release it.
                this.client = position.getContentResolver().acquireUnstableContentProviderClient(baseUri);
                break;
            case 1:
                this.client = position.getContentResolver().acquireUnstableContentProviderClient(baseUri);
                break;
        }
    }
}
