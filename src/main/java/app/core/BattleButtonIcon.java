/*
 * Passes this sprite label's input to its owning battle button, which first captures events of
 * type 1 or 7 and then handles each event itself.
 */
package app.core;

public final class BattleButtonIcon extends SpriteLabel {
    public final BattleButton handler;

    @Override
    public final boolean handleInput(KeyEvent2 ev) {
        int evt = ev.type;
        if (evt == 1) {
            handler.captureKeyEvent(ev);
        } else if (evt == 7) {
            handler.captureKeyEvent(ev);
        }

        return handler.handleInput(ev);
    }

    public BattleButtonIcon(BattleButton handler, int size, int inset) {
        super(size, inset, 0);

        this.handler = handler;
    }
}
