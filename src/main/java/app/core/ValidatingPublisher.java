/*
 * Publisher that checks the allowed set before forwarding each event to a delegate, and throws
 * PublishException naming the event when the check fails.
 */
package app.core;

import java.util.Set;

public final class ValidatingPublisher
    implements Publisher
{

    public final Set allowed;
    public final Publisher delegate;

    public ValidatingPublisher(Set set, Publisher eventsink2)
    {
        allowed = set;
        delegate = eventsink2;
    }

    @Override
    public final void publish(Event event)
    {
        // The check looks for BoolHolder.class in the set whatever event is passed, so a given set
        // either lets every event through or none.
        if(!allowed.contains(BoolHolder.class))
        {
            throw new PublishException(String.format("Attempting to publish an undeclared event %s.", new Object[] {
                event
            }));
        } else
        {
            delegate.publish(event);
            return;
        }
    }
}
