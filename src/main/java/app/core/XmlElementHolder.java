/*
 * Holds a DOM Document together with one Element, both set once in the constructor and never
 * reassigned.
 */
package app.core;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class XmlElementHolder {
    public final Document document;
    public final Element element;

    public XmlElementHolder(Document document, Element element) {
        this.document = document;
        this.element = element;
    }
}
