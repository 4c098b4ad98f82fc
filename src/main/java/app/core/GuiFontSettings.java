package app.core;

/**
 * The GUI's font settings: the family its fonts are made from and whether the CJK fonts are on,
 * which makes text in a CJK locale use the bigger font sizes.
 */
public class GuiFontSettings {
    /** The family the GUI fonts are made from; null until fonts are made. */
    public static String fontFamily;
    /** Whether the CJK fonts are on; the settings screen sets it with DateFormats.cjkFonts. */
    public static boolean cjkEnabled;
    /** The fonts a FallbackFont tries, in order, for a glyph its own font lacks; nothing fills it yet. */
    public ColorSource[] colorSources = new ColorSource[0];

    /** Whether text is drawn with the bigger CJK sizes: CJK fonts on and a CJK locale. */
    public static boolean bigCJKFontSizes() {
        return (cjkEnabled || DateFormats.cjkFonts) && DateFormats.getCjkFontMode() == 1;
    }
}
