package app.core;

/**
 * Log levels; value orders them from TRACE (0) to ERROR (40).
 */
public enum LogLevel {
    ERROR(40, "ERROR"),
    WARN(30, "WARN"),
    INFO(20, "INFO"),
    DEBUG(10, "DEBUG"),
    TRACE(0, "TRACE");

    public final int value;
    public final String label;

    LogLevel(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
