package app.core;

/**
 * Server message 78 (ObjectFactory kind 3). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class MapTileUpdate extends Message2 {
    @Override
    public final void apply() {
    }
}
