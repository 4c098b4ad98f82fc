package app.core;

/**
 * Base class for objects that are created with a non-null style.
 */
public abstract class StyledBase {

    /** The style this object was created with. */
    public final ContainerNode style;

    /**
     * Constructs a new StyledBase with the given style.
     *
     * @param style the style to use, must not be null
     * @throws NullPointerException if {@code style} is null
     */
    public StyledBase(final ContainerNode style) {
        // The check precedes assignment, so the final style is never null; a null argument throws
        // instead.
        if (style != null) {
            this.style = style;
        } else {
            throw new NullPointerException("style");
        }
    }
}
