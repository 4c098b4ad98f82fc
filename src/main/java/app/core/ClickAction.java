package app.core;

public class ClickAction implements Runnable {
    public ClickAction() {
    }

    /** Which of the actions this is. */
    public int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    public ClickAction(RomSelectScreen arg0, String[] arg1, ComboBox arg2, int arg3) {
    }

    /** Kind 14 restarts the game, as settings that take effect on a restart are confirmed. */
    @Override
    public void run() {
        switch (kind) {
            case 14:
                AppState.dataManager.reload();
                break;
            default:
                break;
        }
    }
}
