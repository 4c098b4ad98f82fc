/*
 * Mutable holder pairing a CubemapData with a LocaleRecord; both fields start null.
 */
package app.core;

public final class ResourcePair {
    public CubemapData first;
    public LocaleRecord second;
}
