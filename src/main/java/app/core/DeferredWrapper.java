/*
 * A coroutine job that passes every channel operation (send, trySend, tryReceive, iterator, close,
 * invokeOnClose) on to a wrapped MessageChannel. It also ties the channel's lifetime to the job.
 * On success the channel is closed with no cause, and on failure it is closed with the failure.
 * Cancelling the job cancels the channel first and then the coroutine.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class DeferredWrapper extends AbstractCoroutine2 implements RenderHost {

    public final MessageChannel delegate;

    public DeferredWrapper(ContextElement parent, MessageChannel delegate) {
        super(parent, true);
        this.delegate = delegate;
    }

    @Override
    public final Object send(Object element, Callback6 sink) {
        return this.delegate.send(element, sink);
    }

    @Override
    public final Object trySend(Object state) {
        return this.delegate.trySend(state);
    }

    @Override
    public final void onCompletion(Throwable result, boolean success) {
        // If the delegate does not accept the close and the completion was not a success, the
        // throwable goes to Clock2.handleException with this job's context.
        if (!this.delegate.close(result) && !success) {
            Clock2.handleException(this.context, result);
        }
    }

    @Override
    public final void cancelInternal(CancellationException cause) {
        this.delegate.cancel(cause);
        this.cancelCoroutine(cause);
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final Object tryReceive() {
        return this.delegate.tryReceive();
    }

    @Override
    public final void cancel(CancellationException cause) {
        Object result = this.getState();
        // A job whose state is already a HandledException, or a Failure that is already
        // cancelling, returns without reaching the channel or cancelInternal.
        if (!(result instanceof HandledException)) {
            if (result instanceof Failure) {
                if (((Failure) result).isCancelling()) {
                    return;
                }
            }

            // A null cause is replaced by a JobCancellationException built from getCancelMessage()
            // and this job, so cancelInternal always receives a non-null cause.
            if (cause == null) {
                cause = new JobCancellationException(this.getCancelMessage(), null, this);
            }

            this.cancelInternal(cause);
        }
    }

    @Override
    public final ChannelReceiver iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final boolean close(Throwable cause) {
        boolean result = this.delegate.close(cause);
        return result;
    }

    @Override
    public final Object invokeOnClose(ValueFunction override) {
        MessageChannel channel = this.delegate;
        return channel.invokeOnClose(override);
    }

    @Override
    public final void onSuccess(Object result) {
        // Successful completion closes the channel with a null cause.
        this.delegate.close(null);
    }
}
