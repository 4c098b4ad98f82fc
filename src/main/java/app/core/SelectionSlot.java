/*
 * Menu entry for one battle-screen option: it marks itself selected on input and can make its
 * option the sole pending text.
 */
package app.core;

public final class SelectionSlot
        extends MonsterStatusWidget {
    public final BattleScreen2 group;
    public final NibblePair option;

    public SelectionSlot(
            BattleScreen2 screen,
            NibblePair option) {
        super(
                "",
                true);
        this.group = screen;
        this.option = option;
    }

    @Override
    public void refreshGroup() {
        // Replaces pending texts with this option only when the group wraps around.
        if (this.group.wrapAround) {
            this.group.pendingTexts.clear();

            this.group.pendingTexts.add(
                    this.option);
        }
    }

    @Override
    public boolean handleInput(
            KeyEvent2 event) {
        if (event.type == 1) {
            DialogRegistry.focus(this);

            for (int index = 0;
                 index
                         < this.group.menuItems.length;
                 ++index) {
                // The scan does not stop at a match, so if this slot appears more than once the
                // last index wins.
                if (this.group.menuItems[index] == this) {
                    this.group.selectedIndex = index;
                }
            }
        }

        return super.handleInput(event);
    }
}
