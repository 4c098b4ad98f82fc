package app.core;

/**
 * The one settings object the transport's component graph provides to the event store.
 */
public final class ProvidedConfig {
    public static final ProvidedConfig INSTANCE = new ProvidedConfig();
}
