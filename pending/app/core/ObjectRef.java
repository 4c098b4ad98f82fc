package app.core;

import java.io.Serializable;

/**
 * Mutable holder for a single value.
 */
public final class ValueHolder implements Serializable {

    public Object value;

    @Override
    public String toString() {
        // String.valueOf gives "null" for a null value instead of throwing.
        return String.valueOf(value);
    }
}
