package app.core;

import java.util.ArrayList;

/**
 * A list whose entries are handed on by position after a delay (see DeferredAction13).
 */
public class EntrySource {
    /** The ListEntries, by position. */
    public final ArrayList entries = new ArrayList();
}
