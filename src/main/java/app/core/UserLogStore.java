package app.core;

/** Where a crash-report session's user log is kept (UserLogger's sink); reset closes the current log. */
public interface UserLogStore {
    void reset();
}
