package app.core;

/**
 * The place of an action's key button in the controls settings' list: a widget holding the button,
 * sized as it is.
 */
public final class SettingsPanelWidget extends Widget {
    public final KeyBindingPanel panel;

    public SettingsPanelWidget(KeyBindingPanel panel) {
        this.panel = panel;
        addChild(panel);
    }
}
