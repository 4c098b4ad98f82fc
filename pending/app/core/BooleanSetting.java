package app.core;

public final class BooleanSetting extends Message2 {
    public boolean enabled;

    @Override
    public final void loadSetting() {
        // Enabled only for exactly 1. Every other result counts as disabled.
        this.enabled = QueryResolver.get() == 1;
    }

    @Override
    public final void applySetting() {
        AppState.gameLoop.settings.setEnabled(this.enabled);
    }
}
