/*
 * Widget for one menu slot of a BattleScreen2, tied to a NibblePair entry. refreshGroup rebuilds
 * the screen's pendingTexts when wrapAround is set. handleInput stores this slot's position in
 * menuItems as selectedIndex before passing the event to the parent widget.
 */
package app.core;

/** Menu entry for one slot; selects itself in its group on event type 1. */
public final class SlotListener2 extends MonsterStatusWidget {
    public final NibblePair entry;
    public final int slotIndex;
    public final BattleScreen2 group;

    public SlotListener2(BattleScreen2 screen, String text, int slotIndex, NibblePair entry) {
        super(text, true);
        this.group = screen;
        this.slotIndex = slotIndex;
        this.entry = entry;
    }

    @Override
    public final void refreshGroup() {
        BattleScreen2 screen = this.group;
        if (screen.wrapAround) {
            // The list is cleared first, so afterwards it holds at most this entry, and only when
            // the button at slotIndex is active.
            screen.pendingTexts.clear();
            if (screen.allButtons[slotIndex].active) {
                screen.pendingTexts.add(entry);
            }
        }
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (event.type == 1) {
            DialogRegistry.notifySelected(this);
            // Scans the whole array, so if the widget is listed twice the last matching index
            // wins.
            for (int i = 0; i < this.group.menuItems.length; i++) {
                if (group.menuItems[i] == this) {
                    group.selectedIndex = i;
                }
            }
        }
        return super.handleInput(event);
    }
}
