/*
 * Waits a fixed duration on the scene context's timeline and then runs its callbacks: build
 * schedules the wait, and the first isFinished poll that finds it done fires every callback.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class DelayScene extends Scene {
    public final float duration;
    public final ArrayList callbacks = new ArrayList();
    public boolean finished2 = false;
    public final SceneBuilder21 renderer;

    public DelayScene(BattleUnit unit, float duration, Runnable callback) {
        super(unit);
        this.duration = duration;
        renderer = SceneBuilder21.obtain();
        // A null callback is skipped, leaving the list empty so completion runs nothing.
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public final boolean canSkip(boolean check) {
        return false;
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 renderer = this.renderer;
        renderer.reset();
        renderer.add(duration);

        renderer.attachTo(context.timeline);

        return this;
    }

    @Override
    public final boolean isFinished() {
        if (renderer.isDone()) {
            // finished2 latches on the first poll that sees the renderer done, so later isFinished
            // calls return true without running the callbacks again.
            if (!finished2) {
                finished2 = true;
                for (Iterator it = callbacks.iterator(); it.hasNext(); ) {
                    ((Runnable) it.next()).run();
                }
            }
            return true;
        }
        return false;
    }
}
