package app.core;

/**
 * Up to three values kept together, what they mean fixed by the constructor used (the tag): a
 * layout container's holder keeps the container (tag 0), the back gesture's the input session
 * (tag 1); the encoders' registry keeps the encoders by class, the value encoders and the
 * fallback encoder, with its kind and flags.
 */
public final class TaggedHolder {
    public final int tag;
    public final int flags;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /** Holds the input session whose back handler the back gesture runs (BackInvokeCallback). */
    public TaggedHolder(AndroidInput input) {
        this.tag = 1;
        this.flags = 0;
        this.primary = null;
        this.secondary = null;
        this.tertiary = input;
    }

    /** Holds the layout container it measures for. */
    public TaggedHolder(LayoutContainer container) {
        this.tag = 0;
        this.flags = 0;
        this.primary = container;
        this.secondary = null;
        this.tertiary = null;
    }

    /** Holds the encoders by class, the value encoders by class and the fallback encoder. */
    public TaggedHolder(java.util.HashMap objectEncoders, java.util.HashMap valueEncoders, ObjectEncoder fallback, int tag, int flags) {
        this.tag = tag;
        this.flags = flags;
        this.primary = objectEncoders;
        this.secondary = valueEncoders;
        this.tertiary = fallback;
    }
}
