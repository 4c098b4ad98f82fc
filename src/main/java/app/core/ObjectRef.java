package app.core;

import java.io.Serializable;

/**
 * Mutable holder for a single value; split from the second ValueHolder file.
 */
public final class ObjectRef implements Serializable {

    public Object value;

    @Override
    public String toString() {
        // String.valueOf gives "null" for a null value instead of throwing.
        return String.valueOf(value);
    }
}
