/*
 * Recomputes a seed-mixing preview whenever a slot's item changes. setItem collects the ids of
 * filled seed slots, adds each item's slotB into one of five stat totals chosen by its slotA, then
 * picks a result. Exactly three copies of item 1446 yield 1446, and any other count of it yields
 * nothing. Otherwise, with two or more seeds, the highest-level base item whose details are all
 * met wins. hintLabel and spacer show the result or are hidden; onDrop validates a dragged seed
 * first.
 */
package app.core;

import java.util.Collection;

/**
 * 48x48 seed slot of a SeedPlantDialog. The dialog's hintLabel is also an SeedSlot and only
 * displays the computed result.
 */
public final class SeedSlot extends ItemSlotBase
{
    public final SeedPlantDialog inventory;
    
    @Override
    public final void onResize(final SharedLoggerContract context) {
        this.applySize();
    }
    
    @Override
    public final void setItem(final byte kind, final short itemId, final short count) {
        super.setItem(kind, itemId, count);
        final SeedPlantDialog inventory = this.inventory;
        // hintLabel.setItem below runs this same method; returning here stops the preview from
        // recomputing itself and recursing.
        if (this == inventory.hintLabel) {
            return;
        }
        // Indexed by each item's slotA, so a non-negative slotA must be below 5.
        final int[] statTotals = new int[5];
        short[] slotIds = new short[10];
        int filledCount = 0;
        int specialCount = 0;
        int idCount = 0;
        for (final SeedSlot slot : inventory.seedSlots) {
            final short slotItemId = slot.itemId;
            if (slotItemId >= 1) {
                if (slotItemId == 1446) {
                    ++specialCount;
                }
                ++filledCount;
                final int nextCount = idCount + 1;
                // When the buffer is full it grows to at least double, so an eleventh id moves 10
                // slots to 20.
                if (nextCount > slotIds.length) {
                    final int doubled = slotIds.length << 1;
                    final short[] grown = new short[(nextCount > doubled) ? nextCount : doubled];
                    System.arraycopy(slotIds, 0, grown, 0, slotIds.length);
                    slotIds = grown;
                }
                slotIds[idCount] = slotItemId;
                idCount = nextCount;
            }
        }
        final short[] collectedIds = new short[idCount];
        if (idCount != 0) {
            if (idCount > 0) {
                System.arraycopy(slotIds, 0, collectedIds, 0, idCount);
            }
            else {
                throw new ArrayIndexOutOfBoundsException(0);
            }
        }
        for (int i = 0; i < idCount; ++i) {
            final short collectedId = collectedIds[i];
            final GameItem item = ItemRegistry2.INSTANCE.getOrCreate(collectedId);
            final byte statIndex = item.slotA;
            if (statIndex >= 0) {
                statTotals[statIndex] += item.slotB;
            }
        }
        GameItem result = null;
        if (specialCount > 0) {
            if (specialCount == 3) {
                result = ItemRegistry2.INSTANCE.getOrCreate((short)1446);
            }
        }
        else if (filledCount > 1) {
            // pick the highest-level item whose requirements are all met by the stat totals
            candidates:
            for (final GameItem candidate : (Collection<GameItem>) ItemRegistry2.INSTANCE.allItems.values()) {
                // Candidates have details and a previousId of zero or less. A candidate needs
                // every total to be at least its detail value: totals {3,0,2,0,0} meet {2,0,2,0,0}
                // but not {4,0,0,0,0}.
                if (candidate.hasDetails() && candidate.previousId <= 0) {
                    for (int stat = 0; stat < 5; ++stat) {
                        if (statTotals[stat] < candidate.details[stat]) {
                            continue candidates;
                        }
                    }
                    // A strictly higher level is required, so a tie keeps whichever candidate the
                    // map yielded first.
                    if (result == null || result.level < candidate.level) {
                        result = candidate;
                    }
                }
            }
        }
        final EventListenerBase spacer = inventory.spacer;
        final SeedSlot hintLabel = inventory.hintLabel;
        short resultId;
        if (result == null) {
            resultId = 0;
        }
        else {
            resultId = result.itemId;
        }
        // A result id below 1, including no result at all, hides both the preview slot and its
        // description.
        if (resultId < 1) {
            hintLabel.setVisible(false);
            spacer.setVisible(false);
        }
        else {
            final GameItem resultItem = ItemRegistry2.INSTANCE.getOrCreate(resultId);
            hintLabel.setItem((byte)0, resultId, (short)(-1));
            spacer.setText(Formatter.describe(resultItem, (byte) -1, null, false, false).trim());
            hintLabel.setVisible(true);
            spacer.setVisible(true);
        }
    }
    
    public SeedSlot(final SeedPlantDialog inventory) {
        super((short)0, TimeSpan.ZERO, (short)0, (short)0, true);
        this.inventory = inventory;
        this.insetX = 12;
        this.insetY = 6;
        super.setStyleName("item-slot");
    }
    
    public final void applySize() {
        super.setPrefSize(48, 48);
        super.setMinimumSize(48, 48);
        super.setMaxSize(48, 48);
    }
    
    @Override
    public final void onDrop(final ItemEntry itemEntry) {
        final SeedPlantDialog inventory = this.inventory;
        if (this == inventory.hintLabel) {
            return;
        }
        if (itemEntry != null) {
            // Entries without info are ignored and leave the slot unchanged.
            if (itemEntry.info == null) {
                return;
            }
            final SlotInfo source = itemEntry.source;
            if (!SeedPlantDialog.isValidSeed(source.slot)) {
                AppState.licenseState.showMessage(Strings2.get(8555));
                return;
            }
            if (!inventory.canPlant(source.slot)) {
                AppState.licenseState.showMessage(Strings2.format(6074, itemEntry.getText()));
                return;
            }
            this.setItem(source.kind, source.slot, (short)1);
        }
        else {
            // A null drop clears the slot, which also recomputes the preview.
            this.setItem((byte)0, (short)0, (short)0);
        }
    }
}
