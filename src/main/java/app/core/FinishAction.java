package app.core;

/**
 * Action that plays sound 1203 of kind 4 once through the store only when enabled (the board it ends is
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
        AppState.accountStore.queueVolume((byte) 4, (short) 1203, false);
    }
}
