package app.core;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The theme manager: the loaded themes by their dotted path, the fonts, images and cursors the
 * themes name, and the constants a theme's values may refer to.
 */
public final class Request {

    public static final Logger logger = Logger.getLogger(Request.class.getName());

    /** Themes by their full dotted path ("a.bc"). */
    public final HashMap themes = new HashMap();
    public final HashMap fonts = new HashMap();
    public final Resources resources = new Resources();
    /** The constants theme values name with the CONSTANT type. */
    public final ParameterMapImpl registry = new ParameterMapImpl(this, null);

    /**
     * The theme at path; null when there is none. A missing theme is logged only when required
     * is set; allowWildcard is kept for callers that look up a whole group.
     */
    public Theme findTheme(String path, boolean allowWildcard, boolean required) {
        if (!this.loaded) {
            this.loaded = true;
            if (this.source != null) {
                readThemes(this.source);
            }
        }
        Theme theme = (Theme) themes.get(path);
        if (theme == null && required) {
            logger.warning("Could not find theme: " + path);
        }
        return theme;
    }

    /** The font loaded under name; null when there is none. */
    public Object findFont(String name) {
        Object font = fonts.get(name);
        if (font == null) {
            logger.warning("Could not find font: " + name);
        }
        return font;
    }

    /** The sounds the themes name, by name. */
    public final HashMap sounds = new HashMap();

    /** The sounds the themes name, by name; the settings offer their names. */
    public HashMap getSoundMap() {
        return sounds;
    }

    /** The names of the loaded fonts. */
    public String[] getFontNames() {
        return (String[]) fonts.keySet().toArray(new String[0]);
    }

    /** The paths of the loaded themes (skins). */
    public String[] getSkinNames() {
        return (String[]) themes.keySet().toArray(new String[0]);
    }

    /** The image and cursor tables, sorted by name so a "prefix.*" lookup finds a whole group. */
    public static final class Resources {
        public final TreeMap images = new TreeMap();
        public final TreeMap cursors = new TreeMap();
    }

    /** The folder of the theme in use (its theme.xml and images); null while none is applied. */
    public AssetKey source;

    /** Whether source's theme.xml was read since the themes were last forgotten. */
    public boolean loaded;

    /**
     * Reads the folder's theme.xml: each {@code <image name file>} is a picture of the folder
     * drawn stretched over the widget; each {@code <select name>} picks one of its
     * {@code <alias ref>} images by the widget's states (the first whose {@code if} condition
     * holds, the last one having none); each {@code <theme name>} holds
     * {@code <param name><int|bool|string|image|font>value</...></param>} values; each
     * {@code <font name file size>} is a TrueType file of the folder rendered at size pixels.
     */
    public void readThemes(AssetKey folder) {
        Element root;
        try (InputStream input = folder.child("theme.xml").read()) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
        } catch (Exception e) {
            throw new GdxRuntimeException("Could not read theme: " + folder, e);
        }
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element)) {
                continue;
            }
            Element element = (Element) node;
            String name = element.getAttribute("name");
            switch (element.getTagName()) {
                case "image": {
                    String filter = element.getAttribute("filter");
                    TextureAsset texture = new TextureAsset(AppState.gameLoop.canvas, folder.child(element.getAttribute("file")), filter.isEmpty() ? null : filter);
                    this.resources.images.put(name, new TintedPatch(texture, 0, 0, texture.width, texture.height, null));
                    break;
                }
                case "font":
                    this.fonts.put(name, new FontRenderer(new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(folder.child(element.getAttribute("file")), Integer.parseInt(element.getAttribute("size")))));
                    break;
                case "select": {
                    ArrayList<PatternNode> conditions = new ArrayList<>();
                    ArrayList<Layered> images = new ArrayList<>();
                    for (Node alias = element.getFirstChild(); alias != null; alias = alias.getNextSibling()) {
                        if (alias instanceof Element) {
                            String condition = ((Element) alias).getAttribute("if");
                            if (!condition.isEmpty()) {
                                conditions.add(PatternNode.parse(new PatternLexer(condition)));
                            }
                            images.add((Layered) this.resources.images.get(((Element) alias).getAttribute("ref")));
                        }
                    }
                    this.resources.images.put(name, new MultiSelector(new StyleSelector(conditions.toArray(new PatternNode[0])), null, images.toArray(new Layered[0])));
                    break;
                }
                case "theme": {
                    this.themes.put(name, readTheme(element, null));
                    break;
                }
                default:
                    logger.warning("Unknown theme element: " + element.getTagName());
                    break;
            }
        }
    }

    /**
     * The {@code <theme>} element's theme: its params, and each {@code <theme>} inside it as a child
     * theme (getChild), the one a widget of that name takes inside a widget of this theme.
     */
    private Theme readTheme(Element element, Theme parent) {
        Theme theme = new Theme(this, element.getAttribute("name"), parent);
        theme.loaded = true;
        for (Node param = element.getFirstChild(); param != null; param = param.getNextSibling()) {
            if (param instanceof Element && "theme".equals(((Element) param).getTagName())) {
                theme.children.put(((Element) param).getAttribute("name"), readTheme((Element) param, theme));
            } else if (param instanceof Element) {
                Node value = ((Element) param).getElementsByTagName("*").item(0);
                String text = value.getTextContent().trim();
                Object parsed;
                switch (value.getNodeName()) {
                    case "int": parsed = Integer.valueOf(text); break;
                    case "bool": parsed = Boolean.valueOf(text); break;
                    case "image": parsed = this.resources.images.get(text); break;
                    case "font": parsed = findFont(text); break;
                    default: parsed = text; break;
                }
                theme.attributes.put(((Element) param).getAttribute("name"), parsed);
            }
        }
        return theme;
    }

    /**
     * Fills the themes the settings offer (DateFormats.themes) with the folders under themes/ in
     * the app's files that hold a theme.xml, each looked up along the asset search chain.
     */
    public static void listThemes() {
        DateFormats.themes.clear();
        AppState.lockObject.resetItems();
        String[] names;
        try {
            names = ((AndroidFileResolver) ServiceRegistry2.renderer).assets.list("themes");
        } catch (java.io.IOException e) {
            names = new String[0];
        }
        for (String entry : names) {
            // Some asset managers list the files under the folders too ("default/theme.xml").
            String name = entry.split("/")[0];
            if (DateFormats.findTheme(name) != null) {
                continue;
            }
            ThemeSource theme = new ThemeSource(name, AppState.lockObject.buildChain("themes/" + name), false, null, Collections.emptyList(), Collections.emptyList(), 0);
            if (theme.isValid()) {
                DateFormats.themes.add(theme);
            }
        }
        Collections.sort(DateFormats.themes);
    }
}
