package app.core;

public class Action4 {
    public Action4() {
    }

    public Action4(Object arg0) {
    }
}
