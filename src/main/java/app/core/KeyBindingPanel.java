package app.core;

/**
 * The key of one action in the controls settings: a button showing the bound key's name. A click
 * makes it wait for the next key press (it takes the key focus), which becomes the action's key;
 * count is how many keys the action is bound to (its one key, or none), and the settings' save
 * refuses an action with none.
 */
public final class KeyBindingPanel extends Button3 {
    public final LabelSettingsNode node;
    public final ActionTypes action;
    public int keyCode;
    public int count;
    /** Set by a click: the next key pressed is taken as the new key. */
    public boolean waiting;

    public KeyBindingPanel(LabelSettingsNode node, ActionTypes action) {
        super(KeyMap.keyName(action.binding != null ? action.binding.getAsInt() : 0, Strings2.get(MessageKeys.unboundKey)));
        this.node = node;
        this.action = action;
        this.keyCode = action.binding != null ? action.binding.getAsInt() : 0;
        this.count = this.keyCode > 0 ? 1 : 0;
        // The click also takes the key focus, where App.dispatchKey offers the keys.
        addListener(() -> {
            this.waiting = true;
            requestFocus();
        });
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        // A key going down (a touch's press is no key).
        if (this.waiting && event.isPressed() && !event.isTouch()) {
            this.waiting = false;
            this.keyCode = event.keyCode;
            setText(KeyMap.keyName(this.keyCode, Strings2.get(MessageKeys.unboundKey)));
            this.count = this.keyCode > 0 ? 1 : 0;
            return true;
        }
        return super.handleInput(event);
    }
}
