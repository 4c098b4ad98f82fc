package app.core;

public class NamedAction {
    public void invoke() {
    }
}
