package app.core;

public class HostCallback {
    public HostCallback() {
    }

    public HostCallback(int arg0, IntValueAdjuster arg1) {
    }
}
