/*
 * Contract for a cancellable source that can be read directly, selected on through a clause, or
 * iterated with a ChannelReceiver.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface CancellableSource {
    void cancel(CancellationException cancellationException);

    Object select(SelectClause clause);

    Object takeValue();

    ChannelReceiver iterator();
}
