package app.core;

/**
 * Posted by SpinScene when it opens, so its intro (zoom in, then the first page) starts on the
 * game thread. Kind 0 is the only kind posted: it plays the intro.
 */
public final class IntroTask implements Runnable {
    public final SpinScene scene;
    public final int kind;

    public IntroTask(SpinScene scene, int kind) {
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.scene.playIntro();
        }
    }
}
