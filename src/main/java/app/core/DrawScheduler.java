/*
 * Executor that runs a submitted task from the window's draw callback. execute stores the task,
 * then either invalidates the decor view when drawn is true or posts a DeferredAction10 for the
 * next animation frame. onDraw runs and drops the pending task. Once the activity has reported
 * fully drawn, or once the deadline has passed with nothing pending, onDraw posts this object, and
 * its run method detaches the draw listener.
 */
package app.core;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;

import java.util.concurrent.Executor;

public final class DrawScheduler implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    public final long deadline;
    public boolean drawn;
    public Runnable pendingTask;

    public DrawScheduler(HostActivity activity) {
        this.activity = activity;
        // Stop waiting for draws ten seconds after creation.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.drawn = false;
    }

    @Override
    public final void execute(Runnable task) {
        pendingTask = task;
        View decor = activity.getWindow().getDecorView();
        if (drawn) {
            // invalidate is only called on the main thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decor.invalidate();
            } else {
                decor.postInvalidate();
            }
        } else {
            decor.postOnAnimation(new DeferredAction10(1, this));
        }
    }

    @Override
    public final void onDraw() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
            ComponentActivity reporter = activity;
            boolean schedulerReady;
            synchronized (reporter.fullyDrawnLock) {
                schedulerReady = reporter.reportedFullyDrawn;
            }
            // The listener stays attached until the activity has reported itself fully drawn; that
            // flag is read under its lock.
            if (!schedulerReady) {
                return;
            }
        } else if (SystemClock.uptimeMillis() <= deadline) {
            return;
        }
        drawn = false;
        activity.getWindow().getDecorView().post(this);
    }

    @Override
    public final void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
