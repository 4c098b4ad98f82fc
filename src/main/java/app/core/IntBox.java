/*
 * Mutable serializable int holder whose toString gives just the decimal value, such as "42".
 */
package app.core;

import java.io.Serializable;

public final class IntBox implements Serializable
{
    public int value;
    
    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
