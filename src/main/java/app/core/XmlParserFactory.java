package app.core;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Makes the pull parsers the HTML documents are read with (no namespace processing).
 */
public final class XmlParserFactory {

    private XmlParserFactory() {
    }

    public static XmlPullParser newParser() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(false);
        return factory.newPullParser();
    }
}
