package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The committed content's three values below API 25, where no InputContentInfo exists: the content
 * URI, its description and the link URI, held as given. There is no permission to request.
 */
public final class ClipContentHolder implements ClipSource {
   public final Uri contentUri;
   public final ClipDescription description;
   public final Uri linkUri;

   public ClipContentHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.contentUri = contentUri;
      this.description = description;
      this.linkUri = linkUri;
   }

   @Override
   public Uri getUri() {
      return contentUri;
   }

   @Override
   public ClipDescription getDescription() {
      return description;
   }

   @Override
   public void release() {
   }

   @Override
   public Object getData() {
      return null;
   }

   @Override
   public Uri getContentUri() {
      return linkUri;
   }
}
