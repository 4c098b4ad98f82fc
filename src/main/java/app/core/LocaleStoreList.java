package app.core;

import java.util.ArrayList;

/**
 * A list made with room for a known number of entries; ResultHolder.mergeLists gathers two lists
 * into one, left entries first.
 */
public final class LocaleStoreList extends ArrayList {
    public LocaleStoreList(int capacity) {
        super(capacity);
    }
}
