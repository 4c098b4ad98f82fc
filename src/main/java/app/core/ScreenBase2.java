package app.core;

public class ScreenBase2 extends Widget {
    /** The server's event notice touched: its confirmation (NotificationScreen.showConfirmDialog). */
    public static void postNotification() {
        NotificationScreen.showConfirmDialog();
    }

    public PokemonInstance selected;

    public Object fallback;

    public void updateTimer(DrawContext context) {
    }

    public void bindPlayer(SharedLoggerContract contract) {
    }

    /** Puts a progress bar in this box (a confirm dialog's countdown bar, ConfirmDialog8.startCountdown). */
    public void attach(ProgressBar arg0) {
        addChild(arg0);
    }

    public void show(Object arg0) {
    }

    public Object activeTask;

    public boolean acceptsInput(KeyEvent2 event) {
        return false;
    }

    public void setParent(Widget parent) {
        this.parent = parent;
    }
}
