package app.core;

/**
 * The context key of a coroutine exception handler: the element a context holds under it gets the
 * exceptions no coroutine caught (Clock2.handleException).
 */
public final class HolderDefault implements Marker38 {
    public static final HolderDefault INSTANCE = new HolderDefault();

    private HolderDefault() {
    }

    @Override
    public final String toString() {
        return "CoroutineExceptionHandler";
    }
}
