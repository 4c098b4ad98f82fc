package app.core;

import java.io.IOException;

/**
 * Encodes a ClassRegistry: the registry holds no fields of its own, so nothing is written for it.
 */
public final class ProtoCodec implements Settings2 {
    public static final ProtoCodec INSTANCE = new ProtoCodec();

    @Override
    public final void accept(Object value, Object writer) throws IOException {
    }
}
