/*
 * Passes the binder and event sink to its base and keeps the same sink as its delegate.
 */
package app.core;

public final class DelegatingWrapper extends BinderBase implements EventSink {

    public final EventSink delegate;

    public DelegatingWrapper(ResourceBinder2 binder, EventSink sink) {
        super(binder, sink);
        this.delegate = sink;
    }
}
