/*
 * Serves an AssetKey through the URLConnection API. connect does nothing, getContent returns the
 * key, and getInputStream reads it only when its extension is "xml".
 */
package app.core;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class XmlResourceConnection extends URLConnection {
    public final AssetKey xmlDocument;

    public XmlResourceConnection(URL  url, AssetKey xmlDocument) {
        super(url);
        this.xmlDocument = xmlDocument;
    }

    @Override
    public final void  connect()  {}

    @Override
    public final  Object getContent() {
        return xmlDocument;
    }

    @Override
    public final  InputStream  getInputStream() {
        AssetKey xmlDocument = this.xmlDocument;
        // Any other extension is logged with the asset path, and null is returned instead of a
        // stream.
        if  (!xmlDocument.extension().equals("xml"))  {
            Config6.logger.error("Unable to load {}", xmlDocument.getPath());
            return null;
        }
        return xmlDocument.read(1024);
    }
}
