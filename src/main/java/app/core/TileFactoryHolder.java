package app.core;

/**
 * A screen whose tile button stays disabled until a delayed action turns it on.
 */
public class TileFactoryHolder {
    public Widget tileFactory;
}
