package app.core;

public class KeepAliveTask {
    public KeepAliveTask() {
    }

    public KeepAliveTask(int arg0, Object arg1) {
    }
}
