package app.core;

import java.util.HashMap;

/**
 * Maps value classes to the encoders that write them; a later registration replaces an earlier one.
 */
public final class AdapterRegistry {
    public final HashMap encoders = new HashMap();

    public AdapterRegistry registerAdapter(Class type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }

    /** Returns the encoder registered for type, or null. */
    public Object encoderFor(Class type) {
        return encoders.get(type);
    }
}
