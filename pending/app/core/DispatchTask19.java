package app.core;

public class DispatchTask19 {
    public DispatchTask19() {
    }

    public DispatchTask19(Object arg0, int arg1, Object arg2) {
    }
}
