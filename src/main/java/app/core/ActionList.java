package app.core;

public class ActionList {
    public Object items;

    public void runAll() {
    }
}
