/*
 * Every entry point ends in emit. format fills "{}" placeholders left to right, and cause takes a
 * Throwable found in the last argument. emit maps the numeric level to an Android log priority,
 * adds the stack trace, prints under name and, when records is non-null, offers the same line to
 * that queue. The one- and two-argument overloads wrap their arguments in an array and go through
 * the varargs forms. Marker overloads drop the marker.
 */
package app.core;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A named logger that formats each message ("{}" takes the next argument), writes it to the
 * Android log and, when it has a records queue, also queues the formatted line there. Trace and
 * debug are on only when debugEnabled was given.
 */
public final class RecordingLogger implements LocationAwareLogger {
    public final String name;
    public final LinkedBlockingQueue records;
    public final boolean debugEnabled;

    public RecordingLogger(String name, LinkedBlockingQueue records, boolean debugEnabled) {
        this.name = name;
        this.records = records;
        this.debugEnabled = debugEnabled;
    }

    /** Puts each argument in place of the next "{}"; a trailing Throwable argument is left out. */
    public static String format(String format, Object[] args) {
        // A null format comes back as null, and with no arguments any braces stay literal.
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        // The loop stops when arguments run out or no "{}" is left, so extra placeholders stay
        // literal and extra arguments are dropped: format("a {} b {}", [1]) gives "a 1 b {}".
        while (arg < args.length && (at = format.indexOf("{}", from)) >= 0) {
            out.append(format, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(format.substring(from)).toString();
    }

    /** A Throwable given as the last argument is logged as the message's cause. */
    public static Throwable cause(Object[] args) {
        // Only the last element is checked for a Throwable.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    /** Level values: 0 trace, 10 debug, 20 info, 30 warn, 40 error. */
    public final void emit(int level, String message, Throwable t) {
        // Trace (0) and debug (10) are dropped unless debugEnabled; info and above always pass.
        if (level < 20 && !this.debugEnabled) {
            return;
        }
        // Levels map by range, so 35 gives WARN and 5 gives VERBOSE.
        int priority = level >= 40 ? Log.ERROR : level >= 30 ? Log.WARN : level >= 20 ? Log.INFO : level >= 10 ? Log.DEBUG : Log.VERBOSE;
        String text = t == null ? message : message + '\n' + Log.getStackTraceString(t);
        // String.valueOf makes a null message print as "null".
        Log.println(priority, this.name, String.valueOf(text));
        if (this.records != null) {
            // offer never blocks: if the queue is full, the line is left out of it after it has
            // already been printed.
            this.records.offer(level + " " + this.name + ": " + text);
        }
    }

    @Override
    public final void log(SerialTag tag, String level, int tagName, String field2, Object[] msg, Throwable categoryAndIndex) {
        // The level comes from tagName and the format from field2; tag is unused.
        this.emit(tagName, format(field2, msg), categoryAndIndex);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isTraceEnabled() {
        return this.debugEnabled;
    }

    @Override
    public final boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabledForLevel(LogLevel level) {
        return KeyFactory.isLevelEnabled(this, level);
    }

    @Override
    public final Marker6 makeLoggingEventBuilder(LogLevel level) {
        // A new AppHelper comes back on each call, whatever the level.
        return new AppHelper();
    }

    @Override
    public final void info(String msg) {
        this.emit(20, msg, null);
    }

    @Override
    public final void info(String format, Object arg) {
        // Wrapping the argument lets cause find a Throwable passed as the only argument.
        this.info(format, new Object[]{arg});
    }

    @Override
    public final void info(String format, Object arg1, Object arg2) {
        this.info(format, new Object[]{arg1, arg2});
    }

    @Override
    public final void info(String format, Object... arguments) {
        this.emit(20, format(format, arguments), cause(arguments));
    }

    @Override
    public final void info(String msg, Throwable t) {
        this.emit(20, msg, t);
    }

    @Override
    public final void warn(String msg) {
        this.emit(30, msg, null);
    }

    @Override
    public final void warn(String format, Object arg) {
        this.warn(format, new Object[]{arg});
    }

    @Override
    public final void warn(String format, Object arg1, Object arg2) {
        this.warn(format, new Object[]{arg1, arg2});
    }

    @Override
    public final void warn(String format, Object... arguments) {
        this.emit(30, format(format, arguments), cause(arguments));
    }

    @Override
    public final void warn(String msg, Throwable t) {
        this.emit(30, msg, t);
    }

    @Override
    public final void error(String msg) {
        this.emit(40, msg, null);
    }

    @Override
    public final void error(String format, Object arg) {
        this.error(format, new Object[]{arg});
    }

    @Override
    public final void error(String format, Object arg1, Object arg2) {
        this.error(format, new Object[]{arg1, arg2});
    }

    @Override
    public final void error(String format, Object... arguments) {
        this.emit(40, format(format, arguments), cause(arguments));
    }

    @Override
    public final void error(String msg, Throwable t) {
        this.emit(40, msg, t);
    }

    @Override
    public final void error(Marker marker, String format, Object arg1, Object arg2) {
        // The marker is ignored.
        this.error(format, arg1, arg2);
    }

    @Override
    public final void error(Marker marker, String msg, Throwable t) {
        this.emit(40, msg, t);
    }
}
