package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task once, just before the view's next draw, and then takes itself off the view; a
 * detach before that draw takes it off too (the task then does not run).
 */
public final class PreDrawHelper implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public ViewTreeObserver observer;
    public final Runnable task;

    public PreDrawHelper(View view, Runnable task) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.task = task;
    }

    /** Registers task to run before view's next draw. */
    public static PreDrawHelper add(View view, Runnable task) {
        PreDrawHelper listener = new PreDrawHelper(view, task);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    @Override
    public boolean onPreDraw() {
        removeListener();
        this.task.run();
        return true;
    }

    /** Takes this listener off the view and its tree observer. */
    public void removeListener() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        removeListener();
    }
}
