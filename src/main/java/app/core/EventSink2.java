package app.core;

/**
 * Event receiver. ValidatingPublisher wraps one as its delegate.
 */
public interface EventSink2
{

    void publish(Event event);
}
