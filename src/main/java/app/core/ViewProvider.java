/*
 * Returns one of several shared objects, chosen by a variant that is set at construction.
 */
package app.core;

public final class ViewProvider extends UiBridge {
    public int variant;

    public ViewProvider() {
        this(1);
    }

    public ViewProvider(int variant) {
        this.variant = variant;
    }

    /**
     * The constructor arguments are never used; only their static type picks the variant, so a
     * ViewKey passed as an Object gets variant 2.
     */
    public ViewProvider(ConversionUtils utils) {
        this(3);
    }

    public ViewProvider(ViewKey key) {
        this(5);
    }

    public ViewProvider(AbstractDescriptor descriptor) {
        this(4);
    }

    public ViewProvider(Object o) {
        this(2);
    }

    public final Object createView() {
        switch (this.variant) {
            case 0:
                return SharedRegistryHolder.registry.payload;
            case 1:
                return LoaderConfig.DEFAULT_LOADER.payload;
            case 2:
                return ItemIcons.defaultRenderer.payload;
            case 3:
                return SharedConfig.sharedInstance.payload;
            case 4:
                return DispatcherHolder.DATA_HUB.payload;
            // Variant 5, and any unknown value, return the holder itself instead of a payload.
            default:
                return ComponentHolder.SHARED_MAP_HOLDER;
        }
    }
}
