package app.core;

/**
 * Builds a crash report's session event (LogEvent2): timestamp, type, app and device are
 * required; log and rollouts may stay null. setFlags bit 0 tells that timestamp was set.
 */
public final class CrashEventBuilder {
    public long timestamp;
    public String type;
    public EmptyBase app;
    public ConditionBase device;
    public EventLog log;
    public Base2 rollouts;
    public int setFlags;

    public final LogEvent2 build() {
        if (this.setFlags == 1 && this.type != null && this.app != null && this.device != null) {
            return new LogEvent2(this.timestamp, this.type, this.app, this.device, this.log, this.rollouts);
        }
        StringBuilder missing = new StringBuilder();
        if ((this.setFlags & 1) == 0) {
            missing.append(" timestamp");
        }
        if (this.type == null) {
            missing.append(" type");
        }
        if (this.app == null) {
            missing.append(" app");
        }
        if (this.device == null) {
            missing.append(" device");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }
}
