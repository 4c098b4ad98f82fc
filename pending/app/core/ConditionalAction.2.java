package app.core;

/**
 * Action that calls the store's playSound(4, 1203) only when enabled.
 */
public final class ConditionalAction implements Action2 {
    public final boolean enabled;

    public ConditionalAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void apply() {
        // A disabled action does nothing. enabled is fixed at construction.
        if (!enabled) return;
        AppState.accountStore.playSound((byte) 4, (short) 1203);
    }
}
