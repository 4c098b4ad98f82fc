/*
 * Command element labeled by a title; a qualifying press places its monster into an empty party
 * slot.
 */
package app.core;

public final class TextItem extends CommandElement {
    public static final int TYPE_DEFAULT = 0;
    public String title;
    public boolean focused;

    /**
     * The key is tested against the activate action, but returning false leaves the event
     * unconsumed.
     */
    @Override
    public final boolean handleInput(KeyEvent2 event) {
        DateFormats.matchesInput(event.keyCode, ActionTypes.ACTIVATE);
        return false;
    }

    @Override
    public final String getName() {
        return this.title;
    }

    @Override
    public final void handleTapAction(KeyEvent2 event) {
        if (event.isPressed()) {
            PokemonInstance monster = this.getMonster();
            PartyScreen details = MainHud.instance.partyWindow;
            // Acts only on a press with clickCount 0 and either bit of the 0x24 modifier mask set,
            // for a monster with a non-empty status, while the party window exists.
            if (event.clickCount == 0 && (event.modifiers & 0x24) != 0 && monster != null && !monster.status.isEmpty() && details != null) {
                // The search starts from the party screen's current slot, and nothing happens when
                // no empty slot is found.
                Unit2 emptySlot = PartyScreen.findEmptySlot(details.currentSlot(), 0);
                if (emptySlot != null) {
                    emptySlot.visitChild(this);
                }
            }
        }
    }

    public TextItem(BoardView owner, SlotRegistry style, short id) {
        super(owner, style, id);
    }
}
