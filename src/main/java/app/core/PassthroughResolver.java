/*
 * A resolver that hands back each name it is asked for unchanged when enabled and returns null
 * when disabled. It holds no entries, colors or styles.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class PassthroughResolver extends CurrencyInfo {
    /**
     * Shared enabled instance; a disabled resolver must be built with the constructor.
     */
    public static final PassthroughResolver PASSTHROUGH = new PassthroughResolver(true);

    public final boolean enabled;

    public PassthroughResolver(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final String resolvePlaceholder(String placeholder) {
        return !enabled ? null : placeholder;
    }

    @Override
    public final CurrencySpacing getSpacing() {
        return enabled ? CurrencySpacing.DEFAULT : null;
    }

    /**
     * Returns null whether the resolver is enabled or not.
     */
    @Override
    public final FragmentStore findEntry(String placeholder) {
        return null;
    }

    @Override
    public final String resolveProperty(String property) {
        return !enabled ? null : property;
    }

    @Override
    public final String resolveDrawable(String drawable) {
        return !enabled ? null : drawable;
    }

    @Override
    public final String resolveFeature(String feature) {
        return !enabled ? null : feature;
    }

    @Override
    public final Map getColorMap() {
        return Collections.emptyMap();
    }

    @Override
    public final String resolveQualified(String namespace, String name) {
        // Only the namespace comes back; the name argument is not used.
        return !enabled ? null : namespace;
    }

    @Override
    public final Map getStyleMap() {
        return Collections.emptyMap();
    }

    @Override
    public final String resolveKey(String key) {
        return !enabled ? null : key;
    }

    @Override
    public final Map getOverrides() {
        // When enabled this yields an empty map and when disabled it yields null, unlike the color
        // and style maps, which are empty either way.
        return !enabled ? null : Collections.emptyMap();
    }
}
