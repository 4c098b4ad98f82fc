package app.core;

/**
 * Helpers for coroutine scopes and results: scopeOf gives a scope with a job of its own,
 * toResult turns a job's final state into the result its waiter is resumed with.
 */
public abstract class CoroutineScopes {

    /** A scope over context; a context without a job gets a new one. */
    public static CoroutineScopeImpl scopeOf(ContextElement context) {
        if (context.get(AppHelper.wrapperDefault) == null) {
            context = context.plus(new ResolvedJob(null));
        }
        return new CoroutineScopeImpl(context);
    }

    /** A failed final state becomes a FailureResult of its cause; any other state is the value itself. */
    public static Object toResult(Object state) {
        if (state instanceof HandledException) {
            return new FailureResult(((HandledException) state).cause);
        }
        return state;
    }

    /**
     * Binary search over the first size sorted keys: the index of value, or (-(insertion point) - 1)
     * when it is absent.
     */
    public static int binarySearch(long[] keys, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = keys[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
