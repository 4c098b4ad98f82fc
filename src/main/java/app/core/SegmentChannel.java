package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel with a buffer of capacity elements (0: every send waits for its receiver). Elements
 * are handed over under one lock: a send gives its element to a parked receiver, else to the
 * buffer, else parks itself; a receive (ChannelReceiver) takes from the buffer or a parked
 * sender, else parks in a cell of the receive segment. close lets the receivers drain what was
 * sent and then tells them the channel is closed; cancel also drops what was left, handing it to
 * onUndeliveredElement.
 */
public class SegmentChannel implements MessageChannel {
    public static final AtomicLongFieldUpdater SEND_STATE = AtomicLongFieldUpdater.newUpdater(SegmentChannel.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater RECEIVE_COUNTER = AtomicLongFieldUpdater.newUpdater(SegmentChannel.class, "receivers");
    public static final AtomicReferenceFieldUpdater RECEIVE_SEGMENT = AtomicReferenceFieldUpdater.newUpdater(SegmentChannel.class, Object.class, "receiveSegment");
    /** Set in the send state once the channel is closed. */
    public static final long CLOSED_BIT = 1L << 60;

    private volatile long sendersAndCloseStatus;
    private volatile long receivers;
    private volatile Object receiveSegment;

    public final int capacity;
    public final ValueFunction onUndeliveredElement;
    private final Object lock = new Object();
    private final ArrayDeque buffer = new ArrayDeque();
    /** Parked senders: {element, waiter}. */
    private final ArrayDeque senders = new ArrayDeque();
    /** Parked receivers: {receiver, segment, cell index}. */
    private final ArrayList receiversWaiting = new ArrayList();
    private final ArrayList closeHandlers = new ArrayList();
    private boolean closed;
    private Throwable closeCause;

    public SegmentChannel(int capacity, ValueFunction onUndeliveredElement) {
        this.capacity = capacity;
        this.onUndeliveredElement = onUndeliveredElement;
        this.receiveSegment = new ChannelSegment(0L, null, this, 3);
    }

    /** Whether the channel is closed; for a receiver only once nothing sent is left either. */
    public final boolean isClosed(long sendState, boolean forReceive) {
        synchronized (this.lock) {
            if (!this.closed) {
                return false;
            }
            return !forReceive || this.buffer.isEmpty() && this.senders.isEmpty();
        }
    }

    public final Throwable closeCause() {
        synchronized (this.lock) {
            return this.closeCause;
        }
    }

    /** The segment a receive index falls in; every index is served through the one segment. */
    public final ChannelSegment findSegment(long id, ChannelSegment start) {
        return start;
    }

    /** Receive indices below this may have their segments cleaned up. */
    public final long bufferEnd() {
        return RECEIVE_COUNTER.get(this) + this.capacity;
    }

    /**
     * One receive attempt: an element when one is there; FAILED when the channel is closed and
     * drained; NEEDS_WAITER when nothing is there and no waiter was given; else waiter is parked
     * in the segment's cell and SUSPENDED is returned.
     */
    public final Object tryReceive(ChannelSegment segment, int index, long counter, Object waiter) {
        Object[] sender;
        Object element;
        synchronized (this.lock) {
            if (!this.buffer.isEmpty()) {
                element = this.buffer.pollFirst();
                // A parked sender moves its element into the freed buffer place.
                sender = (Object[]) this.senders.pollFirst();
                if (sender != null) {
                    this.buffer.addLast(sender[0]);
                }
            } else if (!this.senders.isEmpty()) {
                sender = (Object[]) this.senders.pollFirst();
                element = sender[0];
            } else if (this.closed) {
                return ChannelSymbols.FAILED;
            } else if (waiter == null) {
                return ChannelSymbols.NEEDS_WAITER;
            } else {
                this.receiversWaiting.add(new Object[]{waiter, segment, Integer.valueOf(index)});
                segment.setWaiter(index, (Waiter) waiter);
                return ChannelSymbols.SUSPENDED;
            }
        }
        if (sender != null) {
            ((AwaitBase) sender[1]).resumeWith(VoidValue.INSTANCE);
        }
        return element;
    }

    /** A parked receiver whose cell at this global index was cancelled stops waiting. */
    public final void advanceTo(long globalIndex) {
        synchronized (this.lock) {
            for (Iterator it = this.receiversWaiting.iterator(); it.hasNext(); ) {
                Object[] entry = (Object[]) it.next();
                ChannelSegment segment = (ChannelSegment) entry[1];
                long at = segment.parentDepth * ChannelStates.SEGMENT_SIZE + ((Integer) entry[2]).intValue();
                if (at == globalIndex) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /** Hands element to the first parked receiver, if any; false when none waits. */
    private boolean deliverToReceiver(Object element) {
        Object[] entry;
        synchronized (this.lock) {
            if (this.receiversWaiting.isEmpty()) {
                return false;
            }
            entry = (Object[]) this.receiversWaiting.remove(0);
        }
        ChannelReceiver receiver = (ChannelReceiver) entry[0];
        ((ChannelSegment) entry[1]).setWaiter(((Integer) entry[2]).intValue(), null);
        AwaitBase sink = receiver.pendingSink;
        receiver.pendingSink = null;
        receiver.result = element;
        if (sink != null) {
            sink.resume(Boolean.TRUE, ContextUtils.bindCancellation(this.onUndeliveredElement, element, sink.context));
        }
        return true;
    }

    private Throwable sendException() {
        Throwable cause = this.closeCause;
        return cause != null ? cause : new IllegalStateException("Channel was closed");
    }

    @Override
    public final Object send(Object element, Callback6 continuation) {
        AwaitBase waiter;
        synchronized (this.lock) {
            if (this.closed) {
                Throwable failure = sendException();
                if (failure instanceof RuntimeException) {
                    throw (RuntimeException) failure;
                }
                throw new IllegalStateException(failure);
            }
            if (this.receiversWaiting.isEmpty()) {
                if (this.buffer.size() < this.capacity) {
                    this.buffer.addLast(element);
                    return VoidValue.INSTANCE;
                }
                waiter = new AwaitBase(continuation);
                this.senders.addLast(new Object[]{element, waiter});
            } else {
                waiter = null;
            }
        }
        if (waiter == null) {
            if (deliverToReceiver(element)) {
                return VoidValue.INSTANCE;
            }
            // The receiver went away meanwhile; the send is tried again.
            return send(element, continuation);
        }
        return waiter.getResult();
    }

    /** Sends without waiting: the unit value when sent, FAILED when it would wait or is closed. */
    @Override
    public final Object trySend(Object element) {
        synchronized (this.lock) {
            if (this.closed) {
                return ChannelSymbols.FAILED;
            }
            if (this.receiversWaiting.isEmpty()) {
                if (this.buffer.size() < this.capacity) {
                    this.buffer.addLast(element);
                    return VoidValue.INSTANCE;
                }
                return ChannelSymbols.FAILED;
            }
        }
        return deliverToReceiver(element) ? VoidValue.INSTANCE : trySend(element);
    }

    /** Receives without waiting: the element, or FAILED when none is there. */
    @Override
    public final Object tryReceive() {
        Object result = tryReceive((ChannelSegment) RECEIVE_SEGMENT.get(this), 0, RECEIVE_COUNTER.get(this), null);
        return result == ChannelSymbols.NEEDS_WAITER ? ChannelSymbols.FAILED : result;
    }

    @Override
    public final ChannelReceiver iterator() {
        return new ChannelReceiver(this);
    }

    @Override
    public final boolean close(Throwable cause) {
        ArrayList parked;
        ArrayList handlers;
        synchronized (this.lock) {
            if (this.closed) {
                return false;
            }
            this.closed = true;
            this.closeCause = cause;
            SEND_STATE.set(this, SEND_STATE.get(this) | CLOSED_BIT);
            // Receivers park only while nothing is left to take, so every parked one is told now.
            parked = new ArrayList(this.receiversWaiting);
            this.receiversWaiting.clear();
            handlers = new ArrayList(this.closeHandlers);
            this.closeHandlers.clear();
        }
        for (Object item : parked) {
            Object[] entry = (Object[]) item;
            ChannelReceiver receiver = (ChannelReceiver) entry[0];
            ((ChannelSegment) entry[1]).setWaiter(((Integer) entry[2]).intValue(), null);
            AwaitBase sink = receiver.pendingSink;
            receiver.pendingSink = null;
            receiver.result = ChannelSymbols.CLOSED;
            if (sink != null) {
                sink.resumeWith(cause == null ? Boolean.FALSE : GameDataKt.wrapException(cause));
            }
        }
        for (Object handler : handlers) {
            ((ValueFunction) handler).evaluate(cause);
        }
        return true;
    }

    @Override
    public final void cancel(CancellationException cause) {
        CancellationException reason = cause != null ? cause : new CancellationException("Channel was cancelled");
        close(reason);
        ArrayList dropped = new ArrayList();
        ArrayList waitingSenders;
        synchronized (this.lock) {
            dropped.addAll(this.buffer);
            this.buffer.clear();
            waitingSenders = new ArrayList(this.senders);
            this.senders.clear();
        }
        for (Object item : waitingSenders) {
            Object[] sender = (Object[]) item;
            dropped.add(sender[0]);
            ((AwaitBase) sender[1]).resumeWith(GameDataKt.wrapException(reason));
        }
        if (this.onUndeliveredElement != null) {
            for (Object element : dropped) {
                ContextUtils.callUndelivered(this.onUndeliveredElement, element, EmptyContext.INSTANCE);
            }
        }
    }

    /** Runs handler with the close cause once the channel is closed (at once when it is). */
    @Override
    public final Object invokeOnClose(ValueFunction handler) {
        Throwable cause;
        synchronized (this.lock) {
            if (!this.closed) {
                this.closeHandlers.add(handler);
                return VoidValue.INSTANCE;
            }
            cause = this.closeCause;
        }
        handler.evaluate(cause);
        return VoidValue.INSTANCE;
    }
}
