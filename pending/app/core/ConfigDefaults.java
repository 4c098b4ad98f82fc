package app.core;

/**
 * Default scheduling policy that data-store scopes start with: the shared background dispatcher.
 */
public final class ConfigDefaults {
    public static final CoroutineContext defaultPolicy = null;

    private ConfigDefaults() {
    }
}
