package app.core;

/**
 * Keeps the app's sessions (SessionsFactory's other kinds): the context its work runs in, the
 * stored settings, the app's details, a marker and a value it asks for only when first needed.
 */
public final class SessionManager {
    public final ContextElement context;
    public final SettingsStore settings;
    public final ApplicationInfo info;
    public final Marker43 marker;
    public final ValueSupplier2 lazyValue;

    public SessionManager(ContextElement context, SettingsStore settings, ApplicationInfo info, Marker43 marker, ValueSupplier2 lazyValue) {
        this.context = context;
        this.settings = settings;
        this.info = info;
        this.marker = marker;
        this.lazyValue = lazyValue;
    }
}
