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

    /** The button fills the place its row gives it (it is the row's control). */
    @Override
    public void layoutChildren() {
        panel.setPosition(getInnerX(), getInnerY());
        panel.setSize(getInnerWidth(), getInnerHeight());
    }
}
