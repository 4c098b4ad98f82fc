/*
 * Observable store whose entries sit in an insertion-ordered LinkedHashMap.
 */
package app.core;

import java.util.LinkedHashMap;

public final class LinkedCache extends ObservableStore {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
