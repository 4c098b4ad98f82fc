package app.core;

import java.util.function.Predicate;

/**
 * Picks the items of an inventory that shows them all in its one MAIN tab: every item passes.
 * The map kind the inventory was opened on is kept with it.
 */
public class MainTabFilter implements Predicate<ItemEntry> {
    /** The map kind the inventory was opened on (EntityRegistry.phase). */
    public final byte kind;

    public MainTabFilter(byte kind, int unused) {
        this.kind = kind;
    }

    @Override
    public boolean test(ItemEntry entry) {
        return entry != null;
    }
}
