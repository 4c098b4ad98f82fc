package app.core;

/**
 * Message info source that serves no message type.
 */
public final class EmptyInfoFactory implements ServiceLocator {
    @Override
    public Marker5 getService(Class type) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean hasService(Class type) {
        return false;
    }
}
