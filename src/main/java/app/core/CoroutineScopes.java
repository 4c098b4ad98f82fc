package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Helpers for coroutine scopes and results: scopeOf gives a scope with a job of its own,
 * toResult turns a job's final state into the result its waiter is resumed with.
 */
public abstract class CoroutineScopes {

    /** Where dispatch's result code goes when nobody listens: it is dropped. */
    public static final IntConsumer defaultExecutor = new IntConsumer() {
        @Override
        public void accept(int code) {
        }
    };

    /**
     * Installs the app's start-up profile (task 2 of LocaleSyncTask): the asset
     * dexopt/baseline.prof is copied to the runtime's current profile of this package, unless one
     * is already there and force is false. The result code goes to diagnostics on executor: 1
     * written, 2 already there, 6 no profile shipped, 7 the copy failed.
     */
    public static void dispatch(Context context, Executor executor, IntConsumer diagnostics, boolean force) {
        int result;
        File target = new File("/data/misc/profiles/cur/0/" + context.getPackageName() + "/primary.prof");
        try (InputStream in = context.getAssets().open("dexopt/baseline.prof")) {
            if (!force && target.length() > 0) {
                result = 2;
            } else {
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    result = 1;
                } catch (IOException e) {
                    result = 7;
                }
            }
        } catch (IOException e) {
            result = 6;
        }
        final int code = result;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                diagnostics.accept(code);
            }
        });
    }

    /**
     * Runs block on this thread at once, in scope, with receiver: returns its result, or the
     * suspension marker when it suspends (scope is then resumed with the result later). What block
     * throws reaches the caller.
     */
    public static Object startUndispatched(AbstractCoroutine2 scope, Object receiver, Combiner block) {
        return block.combine(receiver, scope);
    }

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
