package app.core;

/**
 * Fetches the sessions' settings for an app from the settings server, on the context given
 * (ComponentFactory3 kind 2). There is no settings server in this build, so it keeps only what it
 * was made with.
 */
public final class SettingsFetcher {
    public final ApplicationInfo appInfo;
    public final ContextElement context;

    public SettingsFetcher(ApplicationInfo appInfo, ContextElement context) {
        this.appInfo = appInfo;
        this.context = context;
    }
}
