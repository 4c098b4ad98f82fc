/*
 * Callback contract for handling a Uri, setting a mode, giving content info and restoring Bundle
 * state.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface ContentCallback {
    void handleUri(Uri uri);
    
    void setMode(int mode);
    
    SourceHolder getContentInfo();

    public void restoreState(Bundle state);
}
