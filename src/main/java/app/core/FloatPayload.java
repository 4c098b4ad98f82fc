/*
 * Mutable pair of a serializable payload, which starts null, and a float weight.
 */
package app.core;

import java.io.Serializable;

public final class FloatPayload {
    public Serializable payload;
    public float weight;

    public FloatPayload() {
        this.payload = null;
    }
}
