package app.core;

import java.util.function.Predicate;

/**
 * Picks the items one inventory tab shows: those whose item class (GameItem.itemClass, the bag
 * pocket) is the tab's. The map kind the inventory was opened on is kept with it.
 */
public class TabItemFilter implements Predicate<ItemEntry> {
    /** The tab whose items pass. */
    public final Direction2 tab;

    /** The map kind the inventory was opened on (EntityRegistry.phase). */
    public final byte kind;

    public TabItemFilter(Direction2 tab, byte kind, int unused) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public boolean test(ItemEntry entry) {
        return entry.info.itemClass == this.tab;
    }
}
