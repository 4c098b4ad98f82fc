package app.core;

import java.util.ArrayList;

/**
 * A window that hands a slot's picks to the session (SyncTask): the slot, the items it offers
 * (items, then extraItems) and the entries picked, each naming one of those items; finish closes
 * it once the session holds the picks. Nothing makes one yet.
 */
public abstract class SyncTarget {
    public short slot;
    public Object[] items = new Object[0];
    public Object[] extraItems = new Object[0];
    public final ArrayList<Entry> entries = new ArrayList<>();

    /** One pick: the item it names; null where it names none. */
    public static final class Entry {
        public Object item;
    }

    /** Closes the window once its picks are persisted. */
    public abstract void finish();
}
