package app.core;

/**
 * Key under which a context holds its dispatcher.
 */
public final class DefaultKeyedContext implements Marker38 {
    public static final DefaultKeyedContext INSTANCE = new DefaultKeyedContext();

    private DefaultKeyedContext() {
    }
}
