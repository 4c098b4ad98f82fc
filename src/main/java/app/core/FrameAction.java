/*
 * Holds no state; neither constructor stores its arguments.
 */
package app.core;

public class FrameAction {
    public FrameAction() {
    }

    public FrameAction(PlayerActionsFrame arg0, int arg1, Widget arg2) {
    }
}
