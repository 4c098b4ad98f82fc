package app.core;

public class TaskContinuation {
    public TaskImpl resultTask;

    public Object converter;

    public void fail(NullPointerException arg0) {
    }
}
