package app.core;

import java.util.HashMap;

/** The sessions kept for each Firebase app, one registry per app (ServiceFactory index 1). */
public final class SessionRegistry {
    public static final HashMap<FirebaseApp, SessionRegistry> BY_APP = new HashMap<>();

    public final FirebaseApp app;

    public SessionRegistry(FirebaseApp app) {
        this.app = app;
    }

    /** The app's registry, made on first use. */
    public static synchronized SessionRegistry forApp(FirebaseApp app) {
        return BY_APP.computeIfAbsent(app, SessionRegistry::new);
    }
}
