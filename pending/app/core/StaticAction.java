package app.core;

public class StaticAction {
    public StaticAction() {
    }

    public StaticAction(int arg0) {
    }
}
