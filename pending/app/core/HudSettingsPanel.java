package app.core;

public class HudSettingsPanel {
    public boolean dispose() {
        return false;
    }
}
