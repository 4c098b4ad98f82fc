/*
 * Marks a refresh as pending and queues a ProgressTick for this controller through TaskScheduler
 * with a delay of 20.
 */
package app.core;

public final class AnimationController {

    public boolean pending = false;
    public final SpriteDrawable view;

    public AnimationController(SpriteDrawable view) {
        this.view = view;
    }

    public final void scheduleRefresh(int first, int second) {
        pending = true;
        // The two arguments reach ProgressTick in reversed order: second first, then first.
        TaskScheduler.INSTANCE.scheduleDelayed(new ProgressTick(this, second, first), 20);
    }
}
