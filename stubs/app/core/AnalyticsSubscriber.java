package app.core;

/** Stand-in for the crash reporter's analytics subscription (an outside analytics service): when a connector arrives nothing is subscribed, and the hub keeps its own breadcrumb and event loggers. */
public final class AnalyticsSubscriber implements DeferredHandler {

    /** The crash reporter's event hub the subscription would feed. */
    public final Object hub;

    public AnalyticsSubscriber(Object hub) {
        this.hub = hub;
    }

    /** Subscribes nothing: no analytics service is reachable from this client. */
    @Override
    public void handle(Supplier2 connector) {
    }
}
