package app.core;

public final class TypedRange extends ViewTagBinding {

    public final int flags;

    /**
     * Boolean binding with a fixed default of 0 and a limit of 28.
     */
    public TypedRange(final int key, final int flags) {
        this.flags = flags;
        super(key, Boolean.class, 0, 28);
    }

    public TypedRange(final int key, final int defaultValue, final int maxLength, final int flags) {
        this.flags = flags;
        // Text binding whose default and maximum length are given by the caller.
        super(key, CharSequence.class, defaultValue, maxLength);
    }

}
