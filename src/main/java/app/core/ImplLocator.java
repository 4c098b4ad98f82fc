/*
 * Holds one CurrencyDisplayInfoProvider chosen at class load: a DefaultProvider made by
 * reflection, or an EmptyResultProvider if that throws anything.
 */
package app.core;

public abstract class ImplLocator {
    public static final CurrencyDisplayInfoProvider IMPL;

    static {
        CurrencyDisplayInfoProvider loader;
        try {
            loader = (CurrencyDisplayInfoProvider) DefaultProvider.class.newInstance();
        } catch (Throwable ignored) {
            loader = new EmptyResultProvider();
        }

        IMPL = loader;
    }
}
