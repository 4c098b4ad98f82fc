/*
 * Immutable serializable wrapper for one object; toString uses String.valueOf, so a null value
 * prints as null.
 */
package app.core;

import java.io.Serializable;

public final class ValueBox implements Serializable {
    public final Object value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }

    public ValueBox(Object pObj) {
        value = pObj;
    }
}
