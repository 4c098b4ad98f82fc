package app.core;

import java.io.Serializable;

/**
 * Carries no state of its own. Serialization always writes EmptySerializableHolder.INSTANCE.
 */
public final class SerializationProxy extends ProxyBase implements Serializable {

    // Serialized instances are replaced by the shared holder instance.
    private final Object writeReplace() {
        return EmptySerializableHolder.INSTANCE;
    }
}
