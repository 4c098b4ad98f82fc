/*
 * Runs each task at once on the calling thread; every type value reaches the default branch, so
 * type has no effect.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {


    public final int type;

    public DirectExecutor(int i) {
        this.type = i;
    }

    @Override
    public final void execute(Runnable r) {
        switch (this.type) {
            default:
                r.run();
                return;
        }
    }
}
