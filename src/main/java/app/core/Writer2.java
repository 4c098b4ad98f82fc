package app.core;

/** Schedules the upload of one transport context's events. */
public interface Writer2 {
    /**
     * Has the context's events uploaded later; attempt sets the backoff, and force schedules even
     * when an upload is already waiting.
     */
    void write(DeliveryContext context, int attempt, boolean force);
}
