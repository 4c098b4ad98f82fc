package app.core;

/**
 * The NPC message box's actions: 0 (confirm) answers 1, 1 (cancel) answers 0, and 2 (the box was
 * dismissed) answers -1, as the other server dialogs answer a back or close; an answered box does
 * not answer again.
 */
public final class NpcDialogAction implements Runnable {
    public final NpcDialog owner;
    public final int action;

    public NpcDialogAction(NpcDialog owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        NpcDialog dialog = this.owner;
        if (dialog.finished) {
            return;
        }
        switch (this.action) {
            case 0:
                dialog.finish((byte) 1);
                return;
            case 1:
                dialog.finish((byte) 0);
                return;
            default:
                dialog.finish((byte) -1);
        }
    }
}
