/*
 * Turns each logging call into a SubstituteLoggingEvent and appends it to a queue. Every level
 * reports as enabled, so this class filters out none of them.
 */
package app.core;

import java.util.ArrayList;
import java.util.Queue;

public final class QueueLogger extends AbstractFault {

    /** Constants **/
    // region

    private static final long serialVersionUID = -176083308134819629L;

    // endregion


    /** Fields **/
    // region

    public LogMarker marker;

    public Queue buffer;

    public String loggerName;

    // endregion


    /** Main **/
    // region

    @Override
    public final void log(LogLevel level, SerialTag tag, String message, Object[] arguments,
                          Throwable throwable) {

        // buffer must be set before the first call, or add throws NullPointerException. The event
        // takes the level, the logger's marker as its location, and the message, arguments and
        // throwable as given.
        final SubstituteLoggingEvent event = new SubstituteLoggingEvent();

        System.currentTimeMillis();
        event.level = level;
        event.location = marker;

        // A non-null tag goes into a new two-slot markers list. A null tag leaves markers as
        // constructed.
        if (tag != null) {
            if (event.markers == null) {
                event.markers = new ArrayList(2);
            }

            event.markers.add(tag);
        }

        event.message = message;
        Thread.currentThread().getName();
        event.arguments = arguments;
        event.throwable = throwable;
        buffer.add(event);
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final String getName() {
        return loggerName;
    }

    // endregion

}
