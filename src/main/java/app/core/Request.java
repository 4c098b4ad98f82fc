package app.core;

import java.util.HashMap;
import java.util.TreeMap;
import java.util.logging.Logger;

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
    public final Registry4 registry = new Registry4(this, null);

    /**
     * The theme at path; null when there is none. A missing theme is logged only when required
     * is set; allowWildcard is kept for callers that look up a whole group.
     */
    public Theme findTheme(String path, boolean allowWildcard, boolean required) {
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
}
