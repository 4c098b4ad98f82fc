/*
 * Unit2 variant whose flagged field picks compact or full layout and turns on extra icons.
 * updateButtons activates the badge and item icon. It tints sizer black when the cell monster's
 * cache equals that of a chosen parent slot in the options window.
 */
package app.core;

import java.util.Arrays;

public final class HighlightCommand extends Unit2 {
    public boolean flagged;

    public HighlightCommand(final SlotRegistry slotRegistry, final short n) {
        super(slotRegistry, n);
    }

    @Override
    public final void refreshLayout() {
        if (this.flagged) {
            this.layoutCompact();
        } else {
            this.layoutFull();
        }
    }

    @Override
    public final void updateButtons() {
        // getCell may return null, and both the status check and the parent comparison guard
        // against that.
        final PokemonInstance monster = this.getCell();
        final Widget badge = this.badge;
        badge.setActive(true);
        this.itemIcon.setActive(true);
        if (this.flagged) {
            this.portrait.setActive(true);
            this.typeIcon.setActive(true);
            this.rankIcon.setActive(true);
            this.statusIcon.setActive(true);
            badge.setActive(true);
        } else if (monster != null && !monster.status.isEmpty()) {
            AppState.initPlatform();
        }
        final BreedPanel optionsWindow = MainHud.instance.optionsWindow;
        if (monster != null && optionsWindow != null) {
            // Only the first and third parent slots are compared
            for (final DetailSlot slotEntry : Arrays.asList(optionsWindow.parentSlots[0], optionsWindow.parentSlots[2])) {
                // The casts throw ClassCastException if either cache is not a TimeSpan; a match
                // sets the tint, and a mismatch leaves it unchanged.
                if (slotEntry.pokemon != null && ((TimeSpan) slotEntry.pokemon.cache).equals((TimeSpan) monster.cache)) {
                    this.sizer.setTint(ColorValue.BLACK);
                }
            }
        }
    }
}
