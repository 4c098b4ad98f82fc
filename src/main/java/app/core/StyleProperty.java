package app.core;

import java.util.ArrayList;

/**
 * A style property of the text layout (alignment, margins, indent, preformatted). Inherited
 * properties are taken from the parent node when a node does not set them; the default value
 * applies when no node sets them.
 */
public final class StyleProperty {
    /** Every property, by ordinal. */
    public static final ArrayList ALL = new ArrayList();

    public static final StyleProperty HORIZONTAL_ALIGNMENT = new StyleProperty(true, TextAlignment.LEFT);
    public static final StyleProperty VERTICAL_ALIGNMENT = new StyleProperty(false, VerticalAlignment.values()[0]);
    public static final StyleProperty TEXT_INDENT = new StyleProperty(true, Integer.valueOf(0));
    public static final StyleProperty MARGIN_LEFT = new StyleProperty(false, Integer.valueOf(0));
    public static final StyleProperty MARGIN_RIGHT = new StyleProperty(false, Integer.valueOf(0));
    public static final StyleProperty MARGIN_TOP = new StyleProperty(false, Integer.valueOf(0));
    public static final StyleProperty PREFORMATTED = new StyleProperty(true, Boolean.FALSE);

    public final boolean inherited;
    public final Object defaultValue;
    public final int ordinal;

    private StyleProperty(boolean inherited, Object defaultValue) {
        this.inherited = inherited;
        this.defaultValue = defaultValue;
        this.ordinal = ALL.size();
        ALL.add(this);
    }
}
