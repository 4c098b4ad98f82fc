/*
 * Abstract transformation whose toString gives the simple class name and an address.
 */
package app.core;

public abstract class OpDescriptor {
    public abstract Object transform(Object point);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DrawableCompat.addressOf(this);
    }
}
