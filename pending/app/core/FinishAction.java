package app.core;

/**
 * Action that calls the store's playSound(4, 1203) only when enabled (the board it ends is
 * complete). It stood beside ConditionalAction under the same name.
 */
public final class FinishAction implements Action2 {
    public final boolean enabled;

    public FinishAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void invoke() {
        // A disabled action does nothing. enabled is fixed at construction.
        if (!enabled) return;
        AppState.accountStore.playSound((byte) 4, (short) 1203);
    }
}
