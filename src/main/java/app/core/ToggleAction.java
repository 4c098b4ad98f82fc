/*
 * A touch button whose tap flips the target widget's pressed state, passing true as
 * setPressedState's second argument.
 */
package app.core;

public final class ToggleAction extends TouchButton {
    public final StyledWidget target;

    public ToggleAction(StyledWidget target) {
        this.target = target;
    }

    @Override
    public final void onTap() {
        StyledWidget widget = this.target;
        widget.setPressedState(!widget.pressed, true);
    }
}
