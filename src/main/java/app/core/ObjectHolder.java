/*
 * ChainedEntry whose constructor forwards the object; value stays null until assigned.
 */
package app.core;

public final class ObjectHolder extends ChainedEntry {
    public Object value;

    public ObjectHolder(final Object object) {
        super(object);
    }
}
