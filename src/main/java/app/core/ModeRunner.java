/*
 * Runnable that carries out one of three actions on a MultiSelection, chosen by mode.
 */
package app.core;

public final class ModeRunner implements Runnable {
    public final int mode;
    public final MultiSelection owner;

    public ModeRunner(MultiSelection owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 show the confirm dialog with false and true, and mode 2 posts the owner to
        // the main HUD. Any other mode acts like 1, since case 2 still matches before default
        // does.
        switch (this.mode) {
            case 0: {
                this.owner.showConfirmDialog(false);
                break;
            }
            case 1: 
            default: {
                this.owner.showConfirmDialog(true);
                break;
            }
            case 2: {
                MainHud.instance.postRunnable(this.owner, true);
                break;
            }
        }
    }
}
