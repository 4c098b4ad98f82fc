/*
 * Runs one of two actions on a ConfirmDialog8, chosen by kind: kind 0 detaches the dialog from its
 * parent widget when it has one, and any other kind fires the state change of the cancel button,
 * or of the confirm button when there is no cancel button.
 */
package app.core;

public final class ConfirmDialogDismissTask implements Runnable {
    public final int kind;
    public final ConfirmDialog8 owner;

    public ConfirmDialogDismissTask(ConfirmDialog8 dialog, int kind) {
        this.kind = kind;
        owner = dialog;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ConfirmDialog8 dialog = owner;
        switch (kind) {
            case 0:
                {
                    Widget widget = dialog.parent;
                    if (widget != null) {
                        widget.removeChild(dialog);
                    }
                    return;
                }
            default:
                {
                    Button3 cancel = dialog.cancelButton;
                    (cancel == null ? dialog.confirmButton : cancel).state.dispatchChange();
                    return;
                }
        }
    }
}
