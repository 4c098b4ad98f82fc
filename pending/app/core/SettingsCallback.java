package app.core;

/**
 * A settings screen control's callback: action is the control's number on the screen (9 the
 * brightness slider, whose move applies the settings from the slider).
 */
public class SettingsCallback implements Runnable {
    public final SettingsScreen2 owner;

    public final int action;

    public SettingsCallback(SettingsScreen2 owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if (this.action == 9) {
            this.owner.applySettings(false);
        }
    }
}
