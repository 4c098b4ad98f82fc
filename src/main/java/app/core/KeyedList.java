/*
 * Pairs a short tag, fixed at construction, with a growable list of untyped items.
 */
package app.core;

import java.util.ArrayList;

public final class KeyedList {
    public final ArrayList items = new ArrayList<>();
    public final short tag;

    public KeyedList(short s) {
        this.tag = s;
    }
}
