package app.core;

public class ScreenBase2 extends Widget {
    public static void postNotification() {
    }

    public PokemonInstance selected;

    public Object fallback;

    public void updateTimer(DrawContext context) {
    }

    public void bindPlayer(SharedLoggerContract contract) {
    }

    public void attach(ProgressBar2 arg0) {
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
