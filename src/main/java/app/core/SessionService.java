package app.core;

/**
 * The app's sessions service (SessionsFactory kind 0): the app, the stored and local settings, the
 * sink its session events go to and the context its work runs in.
 */
public final class SessionService {
    public final FirebaseApp app;
    public final SettingsStore settings;
    public final SessionsSettings localSettings;
    public final SessionEventSink events;
    public final ContextElement context;

    public SessionService(FirebaseApp app, SettingsStore settings, SessionsSettings localSettings, SessionEventSink events, ContextElement context) {
        this.app = app;
        this.settings = settings;
        this.localSettings = localSettings;
        this.events = events;
        this.context = context;
    }
}
