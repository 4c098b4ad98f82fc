package app.core;

import java.io.IOException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public final class XmlParseException extends IOException {

   public final TileRenderer location;


   /**
    * The parser exception is kept as the cause; the position goes into a location record.
    */
   public XmlParseException(String message, URL url, int line, int column, XmlPullParserException cause) {
      super(message);
      this.location = new TileRenderer(url, line, column);
      this.initCause(cause);
   }

   /**
    * Walks the location chain through source until null. The first entry gets the prefix "in" and
    * every later one "included by", each showing a URL followed by two position fields.
    */
   @Override
   public final String getMessage() {
      StringBuilder builder = new StringBuilder(super.getMessage());
      TileRenderer current = this.location;
      String prefix = "\n           in ";

      // A lone location adds exactly one "in" line.
      while(current != null) {
         builder.append(prefix);
         builder.append((URL)current.data);
         builder.append(" @");
         builder.append(current.dim);
         builder.append(':');
         builder.append(current.extra);
         current = (TileRenderer)current.source;
         prefix = "\n  included by ";
      }

      return builder.toString();
   }
}
