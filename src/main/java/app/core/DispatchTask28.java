package app.core;

public class DispatchTask28 implements Runnable {
    public Object arg;

    public DispatchTask28() {
    }

    public DispatchTask28(Object arg0, int arg1, Object arg2) {
    }

    @Override
    public void run() {
    }
}
