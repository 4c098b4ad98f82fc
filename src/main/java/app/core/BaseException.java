/*
 * Each public level method works out its level's enabled flag and hands it to logIf (plain
 * message, optional throwable) or logArgs (format plus arguments), and neither helper does
 * anything when the flag is false. logArgs first splits a trailing Throwable off the arguments and
 * passes it on as the throwable. The marker variants pass the marker on as the tag only when it is
 * a SerialTag. Subclasses supply the single log method that does the recording.
 */
package app.core;

import java.io.Serializable;

/**
 * Base of loggers that turn every call into one log(level, tag, message, arguments, throwable)
 * call, made only when the level is enabled. name is the logger's name.
 */
public abstract class BaseException implements Logger3, Serializable {
    /**
     * A fixed serialization identifier, so the serialized form does not rely on one computed from
     * the class.
     */
    private static final long serialVersionUID = -2529255052481744503L;

    /**
     * getName returns this as is; it is null until something assigns it.
     */
    public String name;

    @Override
    public String getName() {
        return name;
    }

    /** Records one logging call. */
    public abstract void log(LogLevel level, SerialTag tag, String message, Object[] arguments, Throwable throwable);

    @Override
    public boolean isEnabledForLevel(LogLevel level) {
        // The level check is done by KeyFactory.isLevelEnabled, given this logger and the level.
        return KeyFactory.isLevelEnabled(this, level);
    }

    /** Events built through the fluent interface are not recorded, as with the no-op logger. */
    @Override
    public Marker6 makeLoggingEventBuilder(LogLevel level) {
        return new AppHelper();
    }

    /**
     * The caller computes the flag, so a disabled level costs only that check and no log call.
     */
    private void logIf(boolean enabled, LogLevel level, SerialTag tag, String message, Object[] arguments, Throwable throwable) {
        if (enabled) {
            log(level, tag, message, arguments, throwable);
        }
    }

    /**
     * thrown is a one-element out-parameter. For example, {a, b, ex} sets thrown[0] = ex and
     * returns a new {a, b}, while {a, b}, an empty array or null comes back unchanged with
     * thrown[0] left null.
     */
    private static Object[] withoutThrowable(Object[] arguments, Throwable[] thrown) {
        if (arguments != null && arguments.length > 0 && arguments[arguments.length - 1] instanceof Throwable) {
            thrown[0] = (Throwable) arguments[arguments.length - 1];
            Object[] rest = new Object[arguments.length - 1];
            System.arraycopy(arguments, 0, rest, 0, rest.length);
            return rest;
        }
        return arguments;
    }

    /**
     * A Throwable given as the last argument is logged as the throwable and not as a format
     * argument.
     */
    private void logArgs(boolean enabled, LogLevel level, SerialTag tag, String format, Object[] arguments) {
        if (enabled) {
            Throwable[] thrown = new Throwable[1];
            Object[] rest = withoutThrowable(arguments, thrown);
            log(level, tag, format, rest, thrown[0]);
        }
    }

    @Override
    public void info(String msg) {
        logIf(isInfoEnabled(), LogLevel.INFO, null, msg, null, null);
    }

    @Override
    public void info(String format, Object arg) {
        // The single argument is wrapped in an array, so a lone Throwable becomes the throwable
        // and leaves an empty argument array.
        logArgs(isInfoEnabled(), LogLevel.INFO, null, format, new Object[]{arg});
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        logArgs(isInfoEnabled(), LogLevel.INFO, null, format, new Object[]{arg1, arg2});
    }

    @Override
    public void info(String format, Object... arguments) {
        // The caller's array is passed on as is; a new array is made only when a trailing
        // Throwable is dropped.
        logArgs(isInfoEnabled(), LogLevel.INFO, null, format, arguments);
    }

    @Override
    public void info(String msg, Throwable t) {
        logIf(isInfoEnabled(), LogLevel.INFO, null, msg, null, t);
    }

    @Override
    public void warn(String msg) {
        logIf(isWarnEnabled(), LogLevel.WARN, null, msg, null, null);
    }

    @Override
    public void warn(String format, Object arg) {
        logArgs(isWarnEnabled(), LogLevel.WARN, null, format, new Object[]{arg});
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        logArgs(isWarnEnabled(), LogLevel.WARN, null, format, new Object[]{arg1, arg2});
    }

    @Override
    public void warn(String format, Object... arguments) {
        logArgs(isWarnEnabled(), LogLevel.WARN, null, format, arguments);
    }

    @Override
    public void warn(String msg, Throwable t) {
        logIf(isWarnEnabled(), LogLevel.WARN, null, msg, null, t);
    }

    @Override
    public void error(String msg) {
        logIf(isErrorEnabled(), LogLevel.ERROR, null, msg, null, null);
    }

    @Override
    public void error(String format, Object arg) {
        logArgs(isErrorEnabled(), LogLevel.ERROR, null, format, new Object[]{arg});
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        logArgs(isErrorEnabled(), LogLevel.ERROR, null, format, new Object[]{arg1, arg2});
    }

    @Override
    public void error(String format, Object... arguments) {
        logArgs(isErrorEnabled(), LogLevel.ERROR, null, format, arguments);
    }

    @Override
    public void error(String msg, Throwable t) {
        logIf(isErrorEnabled(), LogLevel.ERROR, null, msg, null, t);
    }

    @Override
    public void error(Marker marker, String format, Object arg1, Object arg2) {
        // A marker that is not a SerialTag is dropped (the tag becomes null), but the message is
        // still logged.
        logArgs(isErrorEnabled(), LogLevel.ERROR, marker instanceof SerialTag ? (SerialTag) marker : null, format, new Object[]{arg1, arg2});
    }

    @Override
    public void error(Marker marker, String msg, Throwable t) {
        logIf(isErrorEnabled(), LogLevel.ERROR, marker instanceof SerialTag ? (SerialTag) marker : null, msg, null, t);
    }
}
