/*
 * Widget that handles pointer-0 touches by event type: type 3 schedules task after 0.5, and type 4
 * toggles the callback only while task.owner is set and then cancels the task. Non-touch events go
 * to the superclass, and every other touch event is consumed by returning true.
 */
package app.core;

public final class TouchHandler extends TableWidget2 {
    public static final int FLAG_NONE = 0;
    public final EncounterCounter callback;
    public final TaskRunnable6 task = new TaskRunnable6(new CommandTask2(1));

    public TouchHandler(EncounterCounter encounterCounter) {
        this.callback = encounterCounter;
    }

    @Override
    public final boolean handleEvent(KeyEvent2 event) {
        if (!event.isTouch()) {
            return super.handleEvent(event);
        }
        if (event.pointer != 0) {
            return true;
        }
        int i = event.type;
        ScheduledTask2 task = this.task;
        if (i == 3) {
            AppState.initPlatform();
            TaskScheduler3.schedule(task, 0.5f);
            return true;
        }
        if (i != 4) {
            return true;
        }
        AppState.initPlatform();
        if (task.owner != null) {
            this.callback.toggle();
        }
        task.cancel();
        return true;
    }
}
