package app.core;

/**
 * A settings row around one control (a choice box or a link button). The row holds the control as
 * its only child and takes its size, so a settings panel lays it out like any other item and
 * focus navigation can stop on it.
 */
public final class ChoiceRow extends Widget {
    public final Widget control;

    public ChoiceRow(Widget control) {
        this.control = control;
        addChild(control);
    }

    @Override
    public int getPrefWidth() {
        return control.getPrefWidth();
    }

    @Override
    public int getPrefHeight() {
        return control.getPrefHeight();
    }

    /** The control fills the row. */
    @Override
    public void layout() {
        control.setPosition(0, 0);
        control.setSize(width, height);
    }
}
