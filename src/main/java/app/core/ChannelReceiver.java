/*
 * Takes elements one at a time from a segmented channel and leaves each taken element in result.
 * receiveSuspend claims a cell index from the channel's receive counter, turns it into a segment
 * id and offset, and calls tryReceive without a waiter; a FAILED cell makes it claim a new index.
 * A closed channel ends the call with FALSE, or throws the close cause if there is one. When the
 * cell answers NEEDS_WAITER, the method wraps the caller's continuation, stores it in pendingSink
 * and retries with this object as the waiter. invokeOnCancellation only forwards to pendingSink,
 * so pendingSink must be set before the cell can call back.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Receives elements from a {@link SegmentChannel}, parking a reusable continuation while the channel
 * has none ready.
 */
public final class ChannelReceiver implements Waiter {
    /**
     * Set only while a receive waits on a cell and cleared before the waiter is resumed.
     * invokeOnCancellation does nothing while it is null.
     */
    public AwaitBase pendingSink;
    /**
     * Channel whose RECEIVE_COUNTER, RECEIVE_SEGMENT and SEND_STATE fields are read through the
     * static updaters in receiveSuspend.
     */
    public final SegmentChannel channel;
    /**
     * Starts as NO_RESULT, then holds the last taken element, or CLOSED once a receive finds the
     * channel closed.
     */
    public Object result;

    public ChannelReceiver(SegmentChannel fairChannel) {
        this.channel = fairChannel;
        this.result = ChannelSymbols.NO_RESULT;
    }

    @Override
    public final void invokeOnCancellation(RefCountedNode segment, int index) {
        // Reading the field once means the null check and the forwarded call use the same awaiter,
        // even if pendingSink is cleared between them.
        AwaitBase awaiter = this.pendingSink;
        if (awaiter != null) {
            awaiter.invokeOnCancellation(segment, index);
        }
    }

    /**
     * Takes the next element into {@link #result}, suspending when none is ready yet.
     * Yields TRUE when an element was taken and FALSE when the channel is closed.
     */
    public final Object receiveSuspend(CoroutineContinuation continuation) {
        try {
            AtomicReferenceFieldUpdater referenceFieldUpdater = SegmentChannel.RECEIVE_SEGMENT;
            SegmentChannel localChannel = this.channel;
            // The walk starts at the channel's current receive segment and moves forward locally
            // as cells fail.
            ChannelSegment currentSegment = (ChannelSegment) referenceFieldUpdater.get(localChannel);
            Object cellResult;
            Symbol suspendMarker;
            Symbol failedMarker;
            ChannelSegment currentSegment2;
            int offset;
            long index;
            while (true) {
                // The closed check comes before an index is claimed, so a receive on a closed
                // channel claims no cell.
                if (localChannel.isClosed(SegmentChannel.SEND_STATE.get(localChannel), true)) {
                    result = ChannelSymbols.CLOSED;
                    Throwable cause = localChannel.closeCause();
                    if (cause != null) {
                        int recoveryMode = ExceptionRecovery.RECOVERY_MODE;
                        throw cause;
                    }
                    return Boolean.FALSE;
                }
                // getAndIncrement gives each attempt its own cell index. For example, with a
                // SEGMENT_SIZE of 32, index 70 maps to segment 2, offset 6.
                index = SegmentChannel.RECEIVE_COUNTER.getAndIncrement(localChannel);
                long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                long segmentId = index / segmentSize;
                offset = (int) (index % segmentSize);
                // parentDepth is compared with the segment id. On a match the segment is reused;
                // otherwise findSegment looks up or moves to the right one.
                if (currentSegment.parentDepth != segmentId) {
                    currentSegment2 = localChannel.findSegment(segmentId, currentSegment);
                    // A null segment drops this index, and the loop claims a fresh one.
                    if (currentSegment2 == null) {
                        continue;
                    }
                } else {
                    currentSegment2 = currentSegment;
                }
                // With a null waiter the cell should not park anything, so SUSPENDED is treated as
                // impossible just below.
                cellResult = localChannel.tryReceive(currentSegment2, offset, index, null);
                suspendMarker = ChannelSymbols.SUSPENDED;
                if (cellResult == suspendMarker) {
                    throw new IllegalStateException("unreachable".toString());
                }
                failedMarker = ChannelSymbols.FAILED;
                if (cellResult != failedMarker) {
                    break;
                }
                // Before the next attempt, clearPrev runs only for indices below bufferEnd. Later
                // the local segment moves to the one just used.
                if (index < localChannel.bufferEnd()) {
                    currentSegment2.clearPrev();
                }
                currentSegment = currentSegment2;
            }
            // NEEDS_WAITER means the cell had no element and wants a waiter to park, so this path
            // suspends instead of retrying blindly.
            if (cellResult == ChannelSymbols.NEEDS_WAITER) {
                SegmentChannel suspendChannel = this.channel;
                // The continuation is intercepted first and then wrapped in a reusable
                // continuation, which is later resumed or released.
                AwaitBase awaitContinuation = ContextUtils.reusableContinuation(GameDataKt.intercepted(continuation));
                suspend:
                {
                    Object retryResult;
                    try {
                        // Must be set before invokeOnCancellation runs, since invokeOnCancellation forwards to it.
                        pendingSink = awaitContinuation;
                        // The same segment, offset and index are retried, this time with this
                        // receiver as the waiter.
                        retryResult = suspendChannel.tryReceive(currentSegment2, offset, index, this);
                        // SUSPENDED means the waiter is stored in the cell. Cancellation is
                        // registered on that cell, and control leaves the block to read the
                        // continuation's result.
                        if (retryResult == suspendMarker) {
                            invokeOnCancellation(currentSegment2, offset);
                            break suspend;
                        }
                    } catch (Throwable localThrowable1) {
                        // If the retry throws, the continuation is released before the throwable
                        // propagates.
                        awaitContinuation.release();
                        throw localThrowable1;
                    }
                    ValueFunction cancellation = null;
                    ContextElement coroutineContext = awaitContinuation.context;
                    ValueFunction onUndeliveredElement = suspendChannel.onUndeliveredElement;
                    try {
                        Boolean hasValue;
                        // FAILED on the retry means the cell is lost. The loop below repeats the
                        // claim-and-try steps with this receiver as the waiter.
                        if (retryResult == failedMarker) {
                            if (index < suspendChannel.bufferEnd()) {
                                currentSegment2.clearPrev();
                            }
                            ChannelSegment targetSegment = (ChannelSegment) SegmentChannel.RECEIVE_SEGMENT.get(suspendChannel);
                            ChannelSegment newSegment;
                            Object nextResult;
                            while (true) {
                                if (suspendChannel.isClosed(SegmentChannel.SEND_STATE.get(suspendChannel), true)) {
                                    // pendingSink is cleared before resuming, so a later
                                    // invokeOnCancellation forwards nothing. The awaiter gets
                                    // FALSE, or the close cause wrapped as an exception result.
                                    AwaitBase closedAwaiter = this.pendingSink;
                                    GameDataKt.checkNotNull(closedAwaiter);
                                    this.pendingSink = null;
                                    result = ChannelSymbols.CLOSED;
                                    Throwable localThrowable = localChannel.closeCause();
                                    closedAwaiter.resumeWith(localThrowable == null ? Boolean.FALSE : GameDataKt.wrapException(localThrowable));
                                    break suspend;
                                }
                                long counter = SegmentChannel.RECEIVE_COUNTER.getAndIncrement(suspendChannel);
                                long segmentSize1 = ChannelSymbols.SEGMENT_SIZE;
                                long segmentId1 = counter / segmentSize1;
                                int index1 = (int) (counter % segmentSize1);
                                if (targetSegment.parentDepth != segmentId1) {
                                    newSegment = suspendChannel.findSegment(segmentId1, targetSegment);
                                    if (newSegment == null) {
                                        continue;
                                    }
                                } else {
                                    newSegment = targetSegment;
                                }
                                nextResult = suspendChannel.tryReceive(newSegment, index1, counter, this);
                                if (nextResult == ChannelSymbols.SUSPENDED) {
                                    invokeOnCancellation(newSegment, index1);
                                    break suspend;
                                }
                                if (nextResult != ChannelSymbols.FAILED) {
                                    break;
                                }
                                if (counter < suspendChannel.bufferEnd()) {
                                    newSegment.clearPrev();
                                }
                                targetSegment = newSegment;
                            }
                            // With a waiter supplied, NEEDS_WAITER is not an accepted answer, so
                            // it throws.
                            if (nextResult == ChannelSymbols.NEEDS_WAITER) {
                                throw new IllegalStateException("unexpected".toString());
                            }
                            newSegment.clearPrev();
                            result = nextResult;
                            // pendingSink is cleared before resume, as the field contract
                            // requires.
                            pendingSink = null;
                            hasValue = Boolean.TRUE;
                            // When the channel has an onUndeliveredElement handler, the taken
                            // element and the coroutine context are bound into the cancellation
                            // handler passed to resume.
                            if (onUndeliveredElement != null) {
                                cancellation = ContextUtils.bindCancellation(onUndeliveredElement, nextResult, coroutineContext);
                            }
                        } else {
                            currentSegment2.clearPrev();
                            result = retryResult;
                            pendingSink = null;
                            hasValue = Boolean.TRUE;
                            if (onUndeliveredElement != null) {
                                cancellation = ContextUtils.bindCancellation(onUndeliveredElement, retryResult, coroutineContext);
                            }
                        }
                        // Both element branches resume with TRUE, because result already holds the
                        // element.
                        awaitContinuation.resume(hasValue, cancellation);
                        break suspend;
                    } catch (Throwable localThrowable2) {
                        awaitContinuation.release();
                        throw localThrowable2;
                    }
                }
                // Whichever path left the block, the caller gets what the reusable continuation
                // reports.
                return awaitContinuation.getResult();
            }
            // Fast path: the element was taken without suspending, so TRUE returns directly.
            currentSegment2.clearPrev();
            result = cellResult;
            return Boolean.TRUE;
        } catch (Throwable thrown) {
            // The close cause, or any other throwable, leaves through rethrow without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as-is, including checked ones.
     * The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
