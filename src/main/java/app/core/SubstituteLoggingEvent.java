/*
 * Plain holder whose public fields callers fill in directly. Each LogEntry getter returns its
 * field as stored, with no copy or default, so unset fields read as null. The location field has
 * no getter here.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

// Mutable log event holding its message, arguments, markers, level and throwable.
public final class SubstituteLoggingEvent implements LogEntry {

    public Throwable throwable;
    public String message;
    public ArrayList markers;
    public LogMarker location;
    public Object[] arguments;
    public LogLevel level;

    public SubstituteLoggingEvent() {
    }

    @Override
    public final Object[] getArgumentArray() {
        return this.arguments;
    }

    @Override
    public final LogLevel getLevel() {
        return this.level;
    }

    @Override
    public final List getMarkers() {
        return this.markers;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final Throwable getThrowable() {
        return this.throwable;
    }
}
