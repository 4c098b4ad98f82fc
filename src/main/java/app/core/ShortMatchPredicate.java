/*
 * Tests whether an ItemEntry's source slot, resolved to an item id, equals a fixed short value.
 */
package app.core;

import java.util.function.Predicate;

public final class ShortMatchPredicate implements Predicate {
    public final boolean enabled;
    public final short expected;

    public ShortMatchPredicate(short expected) {
        this.enabled = true;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object object) {
        ItemEntry entry = (ItemEntry)object;
        // The only constructor sets enabled to true, so the resolved id is what gets compared.
        return (this.enabled ? GameUtils.resolveItemId(entry.source.slot) : entry.source.slot) == this.expected;
    }
}
