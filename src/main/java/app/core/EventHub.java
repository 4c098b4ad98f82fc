package app.core;

import java.util.ArrayList;

public final class EventHub {
    public volatile Acceptor2 writer;
    public volatile BundleListener sender;
    public final ArrayList pending;

    public EventHub(HolderSource head) {
        super();
        pending = new ArrayList<>();
        writer = new DebugLogListener();
        sender = new AppHelper();
        // A subscriber for this hub is registered with head. If head is not a LazyHolder, the cast
        // throws ClassCastException.
        AnalyticsSubscriber session = new AnalyticsSubscriber(this);
        ((LazyHolder) head).addWaiter(session);
    }
}
