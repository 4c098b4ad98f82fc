/*
 * Orders entries for display using the entry field, which must be set before compareTo is called.
 */
package app.core;

import java.util.ArrayList;

public final class RankedEntry2 implements Comparable<RankedEntry2> {
    public int sortIndex;
    /** The total count of the item's stacks (the sum of their levels). */
    public int rank;
    public final ArrayList history = new ArrayList<>();
    public final GameItem parent;
    public ItemEntry entry;

    public RankedEntry2(GameItem parent) {
        this.parent = parent;
    }

    @Override public final int compareTo(RankedEntry2 other) {
        GameItem info = this.entry.info;
        // Only this entry's item class picks the branch. BALLS entries are ranked by the position
        // of their slot's code in COMMON_CODES, so a code at index 2 precedes one at index 5.
        if (info.itemClass == Direction2.BALLS) {
            // Code 5001 always sorts last.
            short thisId = ItemCodes.toCode(this.entry.source.slot);
            short otherId = ItemCodes.toCode(other.entry.source.slot);
            return Integer.compare(thisId == 5001 ? Integer.MAX_VALUE : BufferChecks.indexIn(ItemCodes.toCode(this.entry.source.slot), CodeTables.COMMON_CODES), otherId == 5001 ? Integer.MAX_VALUE : BufferChecks.indexIn(ItemCodes.toCode(other.entry.source.slot), CodeTables.COMMON_CODES));
        } else {
            // Entries of other classes sort by text, ignoring case.
            return String.CASE_INSENSITIVE_ORDER.compare(this.entry.getText(), other.entry.getText());
        }
    }
}
