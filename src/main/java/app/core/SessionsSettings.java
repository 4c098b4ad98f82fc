package app.core;

/**
 * The app-quality sessions' settings: whether sessions are collected and how. Only the local
 * settings apply: there is no settings server in this build, so bringing them up to date changes
 * nothing.
 */
public final class SessionsSettings {
    /** Where the settings work runs. */
    public final ContextElement context;
    public final TimerSource clock;

    public SessionsSettings(ContextElement context, TimerSource clock) {
        this.context = context;
        this.clock = clock;
    }

    /** Brings the settings up to date and resumes task; with no remote settings it is done at once. */
    public Object execute(DeferredValueTask task) {
        return VoidValue.INSTANCE;
    }
}
