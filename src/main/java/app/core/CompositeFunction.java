/*
 * Packs several small callbacks into one class: kind picks the behaviour and payload carries the
 * object it acts on, both fixed by the constructor. evaluate computes a value directly for kinds 1
 * to 4 and sends every other kind to handleThrowable, returning VoidValue.INSTANCE.
 * handleThrowable maps kind 0 to a connection failure, kind 5 to a semaphore release and the
 * remaining kinds to completing or awaiting a latch callback's delegate. Checked exceptions from
 * those steps leave through rethrowUnchecked without a wrapper.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class CompositeFunction extends FunctionBase implements ValueFunction
{
    public final int kind;
    public final Object payload;

    public final Object evaluate(Object obj)
    {
        VoidValue Unit;
        Object obj2;

        Unit = VoidValue.INSTANCE;
        // Kinds 0 and 5 and any unlisted value cast obj to Throwable and run handleThrowable; only
        // kinds 1 to 4 return a computed value.
        switch (kind)
        {
            case 0:
            {
                handleThrowable((Throwable) obj);
                return Unit;
            }
            case 1:
            {
                // Compares by identity with payload, so only that very collection gets the
                // placeholder; any other value, null included, goes through String.valueOf.
                return obj == (ReadOnlyCollection)payload ? "(this Collection)"
                    : String.valueOf(obj);
            }
            case 2:
            {
                String str = (String) obj;
                GameDataKt.checkNotNullParam(str, "line");
                return DuelUtils.appendPair(
                    new StringBuilder(), (String)payload, str
                );
            }
            case 3:
            {
                IntRange range = (IntRange) obj;
                GameDataKt.checkNotNullParam(range, "it");
                CharSequence sequence = (CharSequence)payload;
                GameDataKt.checkNotNullParam(sequence, "<this>");
                // range.last is inclusive, hence the +1: range 2..4 over "abcdef" gives "cde".
                return sequence.subSequence(
                    range.first, range.last + 1
                ).toString();
            }
            case 4:
            {
                Throwable e = (Throwable) obj;
                ValueFunction transform = (ValueFunction)payload;
                
                // Any failure in transform, including a result that is not a Throwable, is caught
                // and wrapped; a FailureResult result ends as null below.
                try
                {
                    obj2 = (Throwable)transform.evaluate(
                        (Object)e
                    );
                    // The transformed throwable is kept only if its message equals the original's
                    // message or the original's toString(); otherwise the result is null.
                    if (
                        !GameDataKt.equalsNullable(
                            e.getMessage(),
                            ( (Throwable)obj2).getMessage()
                        )
                    )
                    {
                        if (
                            !GameDataKt.equalsNullable(
                                ( (Throwable)obj2 ).getMessage(),
                                e.toString()
                            )
                        )
                        {
                            obj2 = null;
                        }
                    }
                }
                catch (Throwable th)
                {
                    obj2 = GameDataKt.wrapException(
                        th
                    );
                }
                return (
                    (Throwable)(
                        !(obj2 instanceof FailureResult) ?
                            obj2
                        :
                            null
                    )
                );
            }
            case 5:
            {
                handleThrowable((Throwable) obj);
                return Unit;
            }
            default:
            {
                handleThrowable((Throwable) obj);
                return Unit;
            }
        }
    }

    public final void handleThrowable(Throwable throwable)
    {
        try
        {
            byte type;
            Object payload = this.payload;
            int t;
            // Kind 0 gives type 0, kind 5 gives type 2, and every other kind gives type 1.
            switch(kind)
            {
                case 0:
                {
                    type = 0;
                    break;
                }
                default:
                {
                    type = (byte)(
                        kind != 5 ?
                            1
                        :
                            2
                    );
                }
            }
            switch(type)
            {
                case 0:
                {
                    // A null throwable skips the failure report, but the close check below runs
                    // either way.
                    if (throwable != null)
                    {
                        Connection connection = (Connection)payload;
                        connection.fail(
                            new FailedState(
                                throwable
                            )
                        );
                    }
                    Connection connection = (Connection)payload;
                    if (
                        connection.storageConnection.isInitialized()
                    )
                    {
                        connection.getException().close();
                    }
                    break;
                }
                case 1:
                {
                    LatchCallback latchCallback;
                    // The payload's delegate is itself a LatchCallback; its kind decides between
                    // completing a TaskImpl with null and blocking on a CountDownLatch.
                    latchCallback = (LatchCallback)( (LatchCallback)payload ).delegate;
                    t = latchCallback.kind;
                    Object obj2 = latchCallback.delegate;
                    if (
                        t != 2
                    )
                    {
                        ((TaskImpl)obj2).trySetResult(
                            null
                        );
                    }
                    else
                    {
                        ( (CountDownLatch)obj2 ).await();
                    }
                    break;
                }
                case 2:
                {
                    ((SegmentSemaphore)payload).release();
                    break;
                }
            }
        }
        catch (Throwable th)
        {
            // The original throwable is rethrown as is, so a checked exception such as
            // InterruptedException from await passes out unwrapped.
            throw rethrowUnchecked(
                th
            );
        }
    }

    /**
     * The unchecked generic cast means any throwable is thrown as is; the RuntimeException return
     * type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T
    {
        throw (T)e;
    }

    public CompositeFunction(int type, Object payload)
    {
        super(1);
        this.kind = type;
        this.payload = payload;
    }
}
