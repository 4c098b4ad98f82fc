package app.core;

/**
 * The node provider from API 26 on. The compat providers add no extra data to nodes, so it
 * behaves as the older one.
 */
public final class ProviderApi26 extends ProviderLegacy {
    public ProviderApi26(TypedHolder compat) {
        super(compat);
    }
}
