package app.core;

/**
 * The constructors only choose a variant. The argument is never stored, so the overload is
 * selected purely by parameter type.
 */
public final class ViewProvider extends UiBridge {
    public int variant;

    public ViewProvider() {
        this(1);
    }

    public ViewProvider(int variant) {
        this.variant = variant;
    }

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

    public final CallbackBase createView() {
        // Variant 0 is reachable only through the int constructor. Variant 5 and any unknown value
        // fall through to the shared map holder.
        switch (this.variant) {
            case 0:
                return (CallbackBase) SharedRegistryHolder.registry.value;
            case 1:
                return (CallbackBase) LoaderConfig.DEFAULT_LOADER.value;
            case 2:
                return (CallbackBase) ItemIcons.defaultRenderer.value;
            case 3:
                return (CallbackBase) SharedConfig.sharedInstance.value;
            case 4:
                return (CallbackBase) DispatcherHolder.dispatcher.value;
            default:
                return ComponentHolder.SHARED_MAP_HOLDER;
        }
    }
}
