/*
 * Exposes a clip's URIs, description and data, plus a release call.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {
   Uri getUri();

   ClipDescription getDescription();

   void release();

   Object getData();

   Uri getContentUri();
}
