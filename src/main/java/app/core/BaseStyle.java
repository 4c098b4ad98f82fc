package app.core;

/**
 * A style built over the source its values are read from.
 */
public abstract class BaseStyle {
    /** The source the style reads; null for a style made with none. */
    public final StyleSource source;

    public BaseStyle() {
        this(null);
    }

    public BaseStyle(StyleSource source) {
        this.source = source;
    }
}
