package app.core;

/**
 * The program's logger interface: a name, a level check per level and the info, warn and error
 * forms its callers use. A format takes its arguments in place of each "{}".
 */
public interface Logger3 {
    String getName();

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    boolean isEnabledForLevel(LogLevel level);

    Marker6 makeLoggingEventBuilder(LogLevel level);

    void info(String msg);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    void info(String format, Object... arguments);

    void info(String msg, Throwable t);

    void warn(String msg);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String format, Object... arguments);

    void warn(String msg, Throwable t);

    void error(String msg);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... arguments);

    void error(String msg, Throwable t);

    void error(Marker marker, String format, Object arg1, Object arg2);

    void error(Marker marker, String msg, Throwable t);
}
