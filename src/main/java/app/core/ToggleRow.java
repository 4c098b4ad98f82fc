package app.core;

/**
 * The toggle part of a settings row (SettingsRow): a widget holding the row's toggle button,
 * which covers it; focus navigation moves to it.
 */
public class ToggleRow extends Widget {
    public ToggleRow() {
    }

    public ToggleRow(ToggleButtonWidget toggle) {
        addChild(toggle);
    }

    /** The toggle covers the row. */
    @Override
    public void layoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            Widget child = childAt(i);
            child.setPosition(getInnerX(), getInnerY());
            child.setSize(getInnerWidth(), getInnerHeight());
        }
    }
}
