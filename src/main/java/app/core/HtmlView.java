package app.core;

/**
 * A widget that shows a laid-out HTML document. Its lines are built by LineBuilder and
 * LineBreaker, which resolve the style's margin and indent lengths through it; links show the
 * hover state (ZERO_KEY) while the pointer is over them.
 */
public class HtmlView extends Widget {
    /** The state of a link under the pointer. */
    public static final InternedName ZERO_KEY = InternedName.intern("hover");
    public static final char[] EMPTY_CHARS = new char[0];

    public final HtmlDocument document;

    public HtmlView(HtmlDocument document) {
        this.document = document;
    }

    /** Whether this view takes event; decided as for any widget. */
    public boolean accepts(KeyEvent2 event) {
        return acceptsEvent(event);
    }

    /**
     * The length property gives for style in pixels; fullWidth is the width it is resolved
     * against, and defaultValue stands when the style gives no pixel length.
     */
    public int resolveLength(ContainerNode style, StyleProperty property, int fullWidth, int defaultValue) {
        Object value = style.resolveProperty(property);
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        return defaultValue;
    }
}
