package app.core;

public class UpdateQueue {
    public UpdateQueue() {
    }

    public UpdateQueue(CommandTask2 arg0) {
    }
}
