package app.core;

public abstract class ImplLocator {
    public static final Provider3 IMPL;

    static {
        Provider3 loader;
        try {
            loader = (Provider3) DefaultProvider.class.newInstance();
        } catch (Throwable ignored) {
            loader = new EmptyResultProvider();
        }

        IMPL = loader;
    }
}
