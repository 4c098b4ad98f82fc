package app.core;

/**
 * Mutable holder for two values; both fields start out null.
 */
public final class ResourcePair {
    public Lifecycle4 first;
    public LocaleRecord second;
}
