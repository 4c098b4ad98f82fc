package app.core;

/**
 * A target button of the battle screen, one per unit slot: pressing it makes its slot (side and
 * place) the screen's selected target before the press is handled, as the party buttons
 * (ByteStateNode) do with their index.
 */
public final class UiActionTask2Button extends BattleButton {
    public final BattleScreen2 owner;
    public final int index;
    public final NibblePair aim;

    public UiActionTask2Button(BattleScreen2 owner, String text, int index, NibblePair aim) {
        super(text, true);
        this.owner = owner;
        this.index = index;
        this.aim = aim;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (event.type == 1) {
            DialogRegistry.notifyPressed(this);
            this.owner.setTarget(this.aim);
        }
        return super.handleInput(event);
    }
}
