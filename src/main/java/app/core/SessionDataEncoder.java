package app.core;

import java.io.IOException;

public final class SessionDataEncoder implements Settings2 {
    /**
     * A single stateless instance. The field keys are shared by all calls.
     */
    public static final SessionDataEncoder INSTANCE = new SessionDataEncoder();
    public static final FieldDescriptor PERFORMANCE_KEY = FieldDescriptor.of("performance");
    public static final FieldDescriptor CRASHLYTICS_KEY = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor SAMPLING_RATE_KEY = FieldDescriptor.of("sessionSamplingRate");

    /**
     * Throws ClassCastException unless o is a DataCollectionStatus and o2 is a StreamWriter. Writes
     * performance, then crashlytics, then the sampling rate as a double.
     */
    @Override public final void accept(Object o, Object o2) throws IOException {
        DataCollectionStatus sessionEvent = (DataCollectionStatus) o;
        StreamWriter objectEncoderContext = (StreamWriter) o2;
        CollectionState perfEvent = sessionEvent.performance;
        objectEncoderContext.writeObject(PERFORMANCE_KEY, perfEvent);
        objectEncoderContext.writeObject(CRASHLYTICS_KEY, sessionEvent.crashlytics);
        objectEncoderContext.writeDouble(SAMPLING_RATE_KEY, sessionEvent.sessionSamplingRate);
    }
}
