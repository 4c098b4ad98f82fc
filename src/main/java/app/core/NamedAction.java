package app.core;

/**
 * An action filed under a name in a dialog's hash-chain table (ChainedEntry.findNode finds it by
 * that name); invoke runs it.
 */
public class NamedAction extends ChainedEntry {
    public final Runnable action;

    public NamedAction(String name, Runnable action) {
        super(name);
        this.action = action;
    }

    public void invoke() {
        action.run();
    }
}
