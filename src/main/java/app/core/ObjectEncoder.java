package app.core;

import java.io.IOException;

/**
 * The encoder used for a value whose class has no encoder registered: it refuses the value.
 */
public final class ObjectEncoder implements Settings2 {
    public final int kind;

    public ObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value, Object target) throws IOException {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
