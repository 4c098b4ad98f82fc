package app.core;

import java.util.concurrent.CancellationException;

/**
 * A channel of elements between coroutines: send suspends while the channel cannot take the
 * element, trySend and tryReceive never suspend, iterator receives one element at a time; close
 * ends the sending side (with an optional cause) and cancel drops what is left.
 */
public interface MessageChannel {
    Object send(Object element, Callback6 continuation);

    Object trySend(Object element);

    Object tryReceive();

    void cancel(CancellationException cause);

    ChannelReceiver iterator();

    boolean close(Throwable cause);

    /** Runs handler with the close cause once the channel is closed. */
    Object invokeOnClose(ValueFunction handler);
}
