/*
 * Holds one shared empty list; the private constructor prevents instances.
 */
package app.core;

import java.util.Collections;
import java.util.List;

/** Shared empty lists. */
public final class EmptyLists {

    public static final List EMPTY = Collections.emptyList();

    private EmptyLists() {
    }
}
