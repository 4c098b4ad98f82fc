package app.core;

import java.util.AbstractCollection;

/**
 * Read-only collection base: subclasses give size and iterator; adding or removing throws
 * UnsupportedOperationException, and toString shows the elements.
 */
public abstract class ReadOnlyCollection extends AbstractCollection {
}
