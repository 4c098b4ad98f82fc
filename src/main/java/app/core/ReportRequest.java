package app.core;

/**
 * One event handed to an event transport: its payload and how urgently it should go out.
 */
public final class ReportRequest {
    public final Integer code;
    public final Object payload;
    public final TransportPriority priority;

    public ReportRequest(Object payload, TransportPriority priority) {
        this.code = null;
        this.payload = payload;
        this.priority = priority;
    }
}
