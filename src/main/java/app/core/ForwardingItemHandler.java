/*
 * Wraps a BattleButton, reports handler type 8, and forwards each KeyEvent2 to the button's
 * handleInput, whose result it returns.
 */
package app.core;

public final class ForwardingItemHandler extends ProgressBar {
    public final BattleButton delegate;

    public ForwardingItemHandler(BattleButton delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final boolean handle(KeyEvent2 ev) {
        BattleButton view = this.delegate;
        // Events of type 1 or 7 go through prepareEvent before handleInput; every other type goes
        // straight to handleInput.
        if (ev.type == 1) {
            view.prepareEvent(ev);
        } else if (ev.type == 7) {
            view.prepareEvent(ev);
        }
        return view.handleInput(ev);
    }
}
