package app.core;

import java.util.HashMap;

/**
 * The server's message 196 (ObjectFactory7 8) with a map of its own (map, empty until read). Its
 * wire layout and what it does are not in the client's code, so reading it fails loudly instead of
 * guessing.
 */
public final class MapHolder extends Message2 {
    public HashMap map;

    @Override
    public final void readFields() {
        throw new UnsupportedOperationException("MapHolder: the layout of message 196 is not in the client's code");
    }

    @Override
    public final void apply() {
        throw new UnsupportedOperationException("MapHolder: what message 196 does is not in the client's code");
    }
}
