package app.core;

/**
 * How a FreeType font is hinted when its glyphs are rasterized, in the order HintingSwitchMap
 * lists them.
 */
public enum FontHinting {
    None,
    Slight,
    Medium,
    Full,
    AutoSlight,
    AutoMedium,
    AutoFull;
}
