package app.core;

/**
 * Message info source that asks several sources in turn; the first that serves a type wins.
 */
public final class CompositeInfoFactory implements ServiceLocator {
    public ServiceLocator[] factories;

    @Override
    public Marker5 getService(Class type) {
        for (ServiceLocator factory : factories) {
            if (factory.hasService(type)) {
                return factory.getService(type);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
    }

    @Override
    public boolean hasService(Class type) {
        for (ServiceLocator factory : factories) {
            if (factory.hasService(type)) {
                return true;
            }
        }
        return false;
    }
}
