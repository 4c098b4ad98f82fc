package app.core;

public class SoundPool {
    public void queueGlRunnable(TaskRunnable3 arg0) {
    }

    public static int TASK_QUEUE;
}
