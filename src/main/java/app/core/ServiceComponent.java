package app.core;

/**
 * The app-quality sessions component ServiceFactory3 builds: the app it belongs to, its
 * settings, the context its work runs in and the binder to the sessions' lifecycle service.
 */
public final class ServiceComponent {
    public final AppHandle app;
    public final SessionsSettings settings;
    public final ContextElement backgroundContext;
    public final Marker2 lifecycleBinder;

    public ServiceComponent(AppHandle app, SessionsSettings settings, ContextElement backgroundContext, Marker2 lifecycleBinder) {
        this.app = app;
        this.settings = settings;
        this.backgroundContext = backgroundContext;
        this.lifecycleBinder = lifecycleBinder;
    }
}
