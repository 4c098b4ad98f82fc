package app.core;

/** Something that runs work handed to it later: a plain run, or background start-up with settings. */
public interface TaskHost {

    default void execute() {
    }

    default void doBackgroundInitialization(TaskItem settings) {
    }
}
