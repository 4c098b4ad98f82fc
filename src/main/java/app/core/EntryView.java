/*
 * Stores nothing from its ShortMap argument; iterator returns null.
 */
package app.core;

import java.util.Iterator;

public class EntryView {
    public EntryView() {
    }

    public EntryView(ShortMap arg0) {
    }

    public Iterator iterator() {
        return null;
    }
}
