package app.core;

/**
 * Builds a DeliveryContext: the backend name, the priority and the extras (held in secondary, as
 * the callers set them).
 */
public final class DeliveryContextBuilder {
    public String backendName;
    public TransportPriority priority;
    /** The extras; null leaves the context without any. */
    public byte[] secondary;

    public DeliveryContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public DeliveryContextBuilder setPriority(TransportPriority priority) {
        this.priority = priority;
        return this;
    }

    public DeliveryContext buildSchedule() {
        return new DeliveryContext(backendName, secondary, priority);
    }
}
