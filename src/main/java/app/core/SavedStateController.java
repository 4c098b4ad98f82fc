package app.core;

import android.os.Bundle;

/**
 * Connects an owner's saved-state registry to its lifecycle: the registry is attached once, filled
 * from the saved bundle when the owner is created and asked for its state when the owner saves.
 */
public final class SavedStateController {
    public final LifecycleOwner owner;
    public final StateRegistry registry = new StateRegistry();
    public boolean attached;

    public SavedStateController(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Attaching is allowed only before the owner is created. */
    public final void performAttach() {
        LifecycleState state = this.owner.getLifecycle().state;
        if (state != LifecycleState.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        this.attached = true;
    }

    public final void performRestore(Bundle savedState) {
        if (!this.attached) {
            this.performAttach();
        }
        this.registry.performRestore(savedState);
    }

    public final void performSave(Bundle outBundle) {
        this.registry.performSave(outBundle);
    }
}
