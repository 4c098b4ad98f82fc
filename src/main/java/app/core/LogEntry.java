package app.core;

import java.util.List;

/**
 * One logging event as the loggers hand it on: its message and arguments, level, markers and
 * throwable.
 */
public interface LogEntry {

    Object[] getArgumentArray();

    LogLevel getLevel();

    List getMarkers();

    String getMessage();

    Throwable getThrowable();
}
