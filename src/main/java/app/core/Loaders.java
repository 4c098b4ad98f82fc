package app.core;

/**
 * The shared settings the network thread's selector pool is made with (NetworkConnector starts
 * the DiscoveryService with taskLoader).
 */
public final class Loaders {
    public static final Config taskLoader = new Config();

    private Loaders() {
    }
}
