package app.core;

import java.util.function.Predicate;

/**
 * Keeps the filled cells of a trade side (mode 20: the items offered), so counting what passes
 * counts the items, not the empty cells.
 */
public class SlotFilter implements Predicate<SpawnInfo> {
    public int mode;

    public SlotFilter() {
    }

    public SlotFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(SpawnInfo cell) {
        return cell != null;
    }
}
