package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Coordinates the updates of one file's store inside this process: a coroutine lock that updates
 * take in turn, and a version number that each write raises so readers can tell the data changed.
 */
public final class SuspendBody {
    public final String filePath;
    public final CallFrame mutex = new CallFrame(false);
    public final AtomicInteger version = new AtomicInteger(0);

    public SuspendBody(String filePath) {
        this.filePath = filePath;
    }

    public final int getVersion() {
        return this.version.get();
    }

    public final int incrementAndGetVersion() {
        return this.version.incrementAndGet();
    }

    /**
     * Runs block (called with the continuation) while holding the lock, waiting for it when
     * another update holds it; the lock is let go when block ends, also on a throw.
     */
    public final Object invokeSuspend(Object block, Callback6 continuation) {
        SuspendCall frame;
        if (continuation instanceof SuspendCall && (((SuspendCall) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCall) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCall(this, continuation);
        }
        Object input = frame.input;
        switch (frame.state) {
            case 0:
                frame.result = block;
                frame.frame = this.mutex;
                frame.state = 1;
                if (this.mutex.lock(null, frame) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED;
                }
                input = VoidValue.INSTANCE;
                // fall through: the lock is held
            case 1: {
                GameDataKt.throwIfFailure(input);
                Object value;
                frame.state = 2;
                try {
                    value = ((ValueFunction) frame.result).evaluate(frame);
                } catch (RuntimeException | Error e) {
                    frame.frame.complete(null);
                    throw e;
                }
                if (value == CoroutineState.COROUTINE_SUSPENDED) {
                    return value;
                }
                frame.frame.complete(null);
                return value;
            }
            case 2:
                frame.frame.complete(null);
                GameDataKt.throwIfFailure(input);
                return input;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Runs block (called with whether the lock was free, and the continuation) without waiting:
     * the lock is taken only when free, and let go when block ends.
     */
    public final Object resumeBody(Object block, Callback6 continuation) {
        SuspendContinuation6 frame;
        if (continuation instanceof SuspendContinuation6 && (((SuspendContinuation6) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation6) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation6(this, continuation);
        }
        switch (frame.label) {
            case 0: {
                boolean locked = this.mutex.tryLock(null);
                frame.state = this.mutex;
                frame.completed = locked;
                frame.label = 1;
                Object value;
                try {
                    value = ((Combiner) block).combine(Boolean.valueOf(locked), frame);
                } catch (RuntimeException | Error e) {
                    if (locked) {
                        this.mutex.complete(null);
                    }
                    throw e;
                }
                if (value == CoroutineState.COROUTINE_SUSPENDED) {
                    return value;
                }
                if (locked) {
                    this.mutex.complete(null);
                }
                return value;
            }
            case 1:
                if (frame.completed) {
                    frame.state.complete(null);
                }
                GameDataKt.throwIfFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The version once no update holds the lock: waits for the lock, lets it go and reads the
     * version.
     */
    public final Object invoke(Object unused, Callback6 continuation) {
        ResumeAdapter frame;
        if (continuation instanceof ResumeAdapter && (((ResumeAdapter) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeAdapter) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeAdapter(this, continuation);
        }
        switch (frame.label) {
            case 0:
                frame.label = 1;
                if (this.mutex.lock(null, frame) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                GameDataKt.throwIfFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.mutex.complete(null);
        return Integer.valueOf(this.version.get());
    }
}
