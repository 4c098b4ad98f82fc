package app.core;

public class Layer5 {
    public void addAll(EditableValueWidget arg0, Button3 arg1) {
    }

    public void add(Widget arg0) {
    }

    public void warnUselessGap() {
    }

    public void addGroup(Layer5 arg0) {
    }
}
