package com.google.firebase.concurrent;

import app.core.LazyValue;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The shared executors of the Firebase components, each made on first use: BG_EXECUTOR for
 * background work, LITE_EXECUTOR for light work and BLOCKING_EXECUTOR for blocking work.
 */
public final class ExecutorsRegistrar implements ComponentRegistrar {
    public static final LazyValue BG_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(4, factory("Firebase Background", android.os.Process.THREAD_PRIORITY_BACKGROUND)));
    public static final LazyValue LITE_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), factory("Firebase Lite", android.os.Process.THREAD_PRIORITY_DEFAULT)));
    public static final LazyValue BLOCKING_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), factory("Firebase Blocking", android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE)));

    private static ThreadFactory factory(String prefix, int priority) {
        return new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable runnable) {
                Thread thread = new Thread(() -> {
                    android.os.Process.setThreadPriority(priority);
                    runnable.run();
                }, prefix + " Thread #" + (count++));
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /** The executors are reached through the statics; no components are registered here. */
    @Override
    public List getComponents() {
        return Collections.emptyList();
    }
}
