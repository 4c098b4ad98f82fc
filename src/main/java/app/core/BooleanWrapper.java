/*
 * Serializable, mutable boolean holder whose string form is just true or false.
 */
package app.core;

import java.io.Serializable;

public final class BooleanWrapper implements Serializable {
    public boolean flag;
    @Override
    public final String toString() {
        return String.valueOf(this.flag);
    }
}
