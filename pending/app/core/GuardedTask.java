package app.core;

public class GuardedTask {
    public GuardedTask() {
    }

    public GuardedTask(TaskRunner2 arg0, DeliveryContext arg1, EventInternal arg2, int arg3) {
    }
}
