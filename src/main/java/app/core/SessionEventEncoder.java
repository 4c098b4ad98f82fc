/*
 * Encodes a SessionEvent by writing its event type, session data and application info to the given
 * StreamWriter, in that order, under three named field keys. The encoder has only static final
 * fields, so the single INSTANCE can be shared.
 */
package app.core;

import java.io.IOException;

public final class SessionEventEncoder implements Settings2 {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
    public static final FieldDescriptor SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
    public static final FieldDescriptor APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");
    
    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        StreamWriter objectEncoder = (StreamWriter) obj2;
        objectEncoder.writeObject(EVENT_TYPE_KEY, sessionEvent.eventType);
        objectEncoder.writeObject(SESSION_DATA_KEY, sessionEvent.sessionData);
        objectEncoder.writeObject(APPLICATION_INFO_KEY, sessionEvent.applicationInfo);
    }
}
