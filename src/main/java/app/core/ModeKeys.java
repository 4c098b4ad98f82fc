package app.core;

/**
 * Element mappers for the two dispatcher keys: STANDARD yields any dispatcher, ALTERNATE only
 * dispatchers that run on an executor; other elements map to null.
 */
public final class ModeKeys implements ValueFunction {
    public static final ModeKeys STANDARD = new ModeKeys(0);
    public static final ModeKeys ALTERNATE = new ModeKeys(1);

    public final int mode;

    public ModeKeys(int mode) {
        this.mode = mode;
    }

    @Override
    public Object evaluate(Object element) {
        if (mode == 0) {
            return element instanceof AbstractKeyedContext ? element : null;
        }
        return element instanceof java.io.Closeable && element instanceof AbstractKeyedContext ? element : null;
    }
}
