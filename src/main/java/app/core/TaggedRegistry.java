package app.core;

/**
 * Number formatters by skeleton. This build reads no skeleton syntax: the empty skeleton gives
 * the default formatter, and any other throws SkeletonSyntaxException.
 */
public final class TaggedRegistry {
    public static final TaggedRegistry INSTANCE = new TaggedRegistry();

    /** The formatter for skeleton; data is unused. */
    public Object lookup(String skeleton, Object data) {
        if (!skeleton.isEmpty()) {
            throw new SkeletonSyntaxException(skeleton, "Unsupported skeleton");
        }
        return Constants4.DEFAULT_PARAMS;
    }
}
