/*
 * An Executor that runs each task at once on the calling thread, through one shared instance.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
    public static final DirectExecutor2 INSTANCE = new DirectExecutor2();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
