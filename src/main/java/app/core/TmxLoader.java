package app.core;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads a mod's TMX map (Tiled's XML map file) into a tile map: the map's own properties (the
 * border size and border tiles the map renderer reads, among others) as its named values.
 */
public final class TmxLoader {
    public final ModFile file;

    public TmxLoader(ModFile file) {
        this.file = file;
    }

    public final DisposableUnit load(String path) throws Exception {
        DisposableUnit map = new DisposableUnit();
        try (InputStream in = this.file.open(path)) {
            // DTDs and entities outside the map read as empty, as in ModRecord.validateInfo.
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Element root = builder.parse(in).getDocumentElement();
            for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (!(child instanceof Element) || !"properties".equals(child.getNodeName())) {
                    continue;
                }
                NodeList properties = ((Element) child).getElementsByTagName("property");
                for (int i = 0; i < properties.getLength(); i++) {
                    Element property = (Element) properties.item(i);
                    String value = property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent();
                    map.resources.properties.entries.put(property.getAttribute("name"), value);
                }
            }
        }
        return map;
    }
}
