package app.core;

public class CallbackHolder {
    public Object lock;

    public Object callback;

    public void fail(Object arg0) {
    }

    public void onComplete() {
    }

    public CallbackHolder() {
    }

    public CallbackHolder(CallbackExecutor arg0, Object arg1) {
    }
}
