package app.core;

/** Schedules the upload of one transport context's events. */
public interface WorkScheduler {
    /**
     * Has the context's events uploaded later; attempt sets the backoff, and force schedules even
     * when an upload is already waiting.
     */
    void schedule(DeliveryContext context, int attempt, boolean force);
}
