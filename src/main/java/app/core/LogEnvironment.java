/*
 * Log environments, each with a fixed integer code from 0 to 3, which getSize returns as its
 * Measurable size.
 */
package app.core;

public enum LogEnvironment implements Measurable {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    public final int value;

    LogEnvironment(int value) {
        this.value = value;
    }

    @Override
    public int getSize() {
        return value;
    }
}
