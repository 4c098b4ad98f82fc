package app.core;

/**
 * The key of one action in the controls settings: a button showing the bound key's name. A click
 * makes it wait for the next key press, which becomes the action's key; count is how many other
 * actions of the settings have the same key.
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
        addListener(() -> this.waiting = true);
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (this.waiting && event.isPressed()) {
            this.waiting = false;
            this.keyCode = event.keyCode;
            setText(KeyMap.keyName(this.keyCode, Strings2.get(MessageKeys.unboundKey)));
            countSharedKeys();
            return true;
        }
        return super.handleInput(event);
    }

    /** Counts, for every action of the settings, the others bound to the same key. */
    public void countSharedKeys() {
        LabelSettingsNode[] nodes = this.node.children;
        if (nodes == null) {
            return;
        }
        for (LabelSettingsNode a : nodes) {
            KeyBindingPanel panel = a.settingsPanel;
            panel.count = 0;
            for (LabelSettingsNode b : nodes) {
                if (b != a && panel.keyCode > 0 && b.settingsPanel.keyCode == panel.keyCode) {
                    panel.count++;
                }
            }
        }
    }
}
