/*
 * IOException for XML parse failures that records a URL, line and column and keeps the parser's
 * exception as its cause. getMessage adds that location and then each enclosing location reached
 * by following the source links.
 */
package app.core;

import java.io.IOException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlParseException extends IOException {

   public final TileImage location;


   public XmlParseException(String message, URL url, int line, int column, XmlPullParserException cause) {
      super(message);
      this.location = new TileImage(url, line, column);
      this.initCause(cause);
   }

   @Override
   public final String getMessage() {
      StringBuilder builder = new StringBuilder(super.getMessage());
      TileImage current = this.location;
      String prefix = "\n           in ";

      while(current != null) {
         builder.append(prefix);
         builder.append((URL)current.data);
         builder.append(" @");
         builder.append(current.dim);
         builder.append(':');
         builder.append(current.extra);
         current = (TileImage)current.source;
         prefix = "\n  included by ";
      }

      return builder.toString();
   }
}
