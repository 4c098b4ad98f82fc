/*
 * Passes input events to a BattleButton delegate, first notifying it of events with type 1 or 7
 * and then returning the delegate's own handleInput result for every event.
 */
package app.core;

public final class ForwardingHandler extends TextLabel3 {
    public BattleButton delegate;

    public ForwardingHandler(BattleButton delegate) {
        super((SelectionController) null);
        this.delegate = delegate;
    }

    @Override
    public final boolean handleInput(KeyEvent2 c) {
        int eventType = c.type;
        BattleButton widget = this.delegate;
        if (eventType == 1) {
            widget.notifyEvent(c);
        } else if (eventType == 7) {
            widget.notifyEvent(c);
        }
        return widget.handleInput(c);
    }

    /**
     * This constructor leaves delegate unset.
     */
    public ForwardingHandler(String s) {
        super(s);
    }
}
