package app.core;

/**
 * A menu entry that turns one state of its menu button on and off (DispatchRunnable6 kind 22):
 * node names that state.
 */
public final class SelectionAction {
    public final InternedName node;

    public SelectionAction(InternedName node) {
        this.node = node;
    }
}
