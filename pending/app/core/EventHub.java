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
        // A Session3 for this hub is registered with head. If head is not a WaiterList, the cast
        // throws ClassCastException.
        Session3 session = new Session3(this);
        ((WaiterList) head).addWaiter(session);
    }
}
