/*
 * Binding with extra flags: either a Boolean with fixed 0 and 28, or a CharSequence with a given
 * default and maximum length.
 */
package app.core;

public final class TypedRange extends ViewTagBinding {

    public final int flags;

    public TypedRange(final int key, final int flags) {
        super(key, Boolean.class, 0, 28);
        this.flags = flags;
    }

    public TypedRange(final int key, final int defaultValue, final int maxLength, final int flags) {
        super(key, CharSequence.class, defaultValue, maxLength);
        this.flags = flags;
    }

}
