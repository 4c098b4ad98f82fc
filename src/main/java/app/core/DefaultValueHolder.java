package app.core;

/** The colour a data pack colour entry starts from before its mask fills it (DataPackLoader section 14): 0. */
public final class DefaultValueHolder {
    public static final int defaultValue = 0;

    private DefaultValueHolder() {
    }
}
