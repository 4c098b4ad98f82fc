/*
 * Encodes a LogRequest through a StreamWriter: accept casts its value and context and writes the
 * seven fields under their FieldDescriptor names.
 */
package app.core;

import java.io.IOException;

/**
 * Writes a log request's fields under their names in the encoded batch.
 */
public final class FieldSet implements Settings2 {
    /**
     * A single shared instance, which holds no state.
     */
    public static final FieldSet fieldDefault = new FieldSet();
    public static final FieldDescriptor REQUEST_TIME_MS = FieldDescriptor.of("requestTimeMs");
    public static final FieldDescriptor REQUEST_UPTIME_MS = FieldDescriptor.of("requestUptimeMs");
    public static final FieldDescriptor CLIENT_INFO = FieldDescriptor.of("clientInfo");
    public static final FieldDescriptor LOG_SOURCE = FieldDescriptor.of("logSource");
    public static final FieldDescriptor LOG_SOURCE_NAME = FieldDescriptor.of("logSourceName");
    public static final FieldDescriptor LOG_EVENT = FieldDescriptor.of("logEvent");
    public static final FieldDescriptor QOS_TIER = FieldDescriptor.of("qosTier");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        LogRequest request = (LogRequest) value;
        StreamWriter writer = (StreamWriter) context;
        // Fields go out in this fixed order; the logEvents list is written under the singular name
        // logEvent.
        writer.writeObject(REQUEST_TIME_MS, request.requestTimeMs);
        writer.writeObject(REQUEST_UPTIME_MS, request.requestUptimeMs);
        writer.writeObject(CLIENT_INFO, request.clientInfo);
        writer.writeObject(LOG_SOURCE, request.logSource);
        writer.writeObject(LOG_SOURCE_NAME, request.logSourceName);
        writer.writeObject(LOG_EVENT, request.logEvents);
        writer.writeObject(QOS_TIER, request.qosTier);
    }
}
