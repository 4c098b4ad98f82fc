/*
 * Sends each session event through a transport that is obtained from the supplied factory on every
 * call.
 */
package app.core;

public final class SessionEventReporter implements SessionEventSink {
    public final Supplier2 transportFactory;

    public SessionEventReporter(Supplier2 supplier2) {
        GameDataKt.checkNotNullParam(supplier2, "transportFactoryProvider");
        this.transportFactory = supplier2;
    }

    /**
     * Creates a transport named FIREBASE_APPQUALITY_SESSION with json encoding and dispatches the
     * event wrapped in a ReportRequest at default priority.
     */
    public final void sendSessionEvent(SessionEvent sessionEvent) {
        ((EncoderFactory) ((LayoutMarker) this.transportFactory.get())).create("FIREBASE_APPQUALITY_SESSION", new EncodingName("json"), new Job(16, this)).dispatch(new ReportRequest(sessionEvent, TransportPriority.DEFAULT), new MultiTypeHandler(6));
    }
}
