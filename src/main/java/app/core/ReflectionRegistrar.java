package app.core;

/**
 * The platform's updater as the game screens use it (AppState.cacheManager): the login screen
 * clears old downloads before it shows the update state and starts an update on request; source
 * is the file an update is being fetched into, while there is one.
 */
public abstract class ReflectionRegistrar {
    public AssetKey source;

    /** Fetches and installs the update the update server offers. */
    public abstract void startUpdate();

    /** Deletes downloaded updates that no longer fit the offered one. */
    public abstract void clearUpdateCache();

    /** A renderer switch needs nothing from the updater on this platform. */
    public void clear() {
    }

    /** Whether an update is being fetched, so the override endpoint applies. */
    public boolean isAvailable() {
        return this.source != null;
    }
}
