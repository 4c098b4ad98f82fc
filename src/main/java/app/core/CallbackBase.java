package app.core;

/**
 * Animation listener with empty defaults: subclasses override start and end. As a
 * StateListener it gets onStop when the animation starts and onStart when it ends (the names
 * AnimatorCallbacks reports under), and ignores a cancel.
 */
public abstract class CallbackBase implements StateListener {
    public void start() {
    }

    public void end() {
    }

    @Override
    public void onStart() {
        end();
    }

    @Override
    public void onStop() {
        start();
    }

    @Override
    public void onComplete() {
    }
}
