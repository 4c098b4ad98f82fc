package app.core;

import java.util.AbstractList;

/**
 * Base of repeated-field lists. shared is true while the list may still be changed in place;
 * once cleared (the message was built) the list must be copied before it grows.
 */
public abstract class AbstractListTarget extends AbstractList implements ListTarget {
    public boolean shared = true;

    /** Throws if the list may no longer be changed in place. */
    public final void ensureMutable() {
        if (!shared) {
            throw new UnsupportedOperationException();
        }
    }
}
