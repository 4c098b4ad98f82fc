/*
 * URL handler that maps a URL's path to an asset under the repository root and opens an
 * XmlResourceConnection on it.
 */
package app.core;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class ResourceUrlHandler extends URLStreamHandler {
   public final AssetKey repository;

   @Override
   public final URLConnection openConnection(URL url) {
      String path = url.getPath();
      AssetKey root = this.repository;
      String relative = AddressUtil.normalize(path);
      // new File("/", ...) yields a path starting with the separator, which substring(1) removes;
      // on Unix, both "a/b" and "/a/b" become "a/b" before resolve.
      relative = (new File("/", relative)).getPath().substring(1);
      AssetKey asset = root.resolve(relative);
      return new XmlResourceConnection(url, asset);
   }

   public ResourceUrlHandler(AssetKey repository) {
      this.repository = repository;
   }
}
