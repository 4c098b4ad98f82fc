package app.core;

/**
 * A pause in a battle's action queue: applied to the battle screen it queues a TimedTask (kind 1)
 * that holds the queue until duration milliseconds have passed, e.g. while the screen fades in at
 * the start of a battle.
 */
public final class ScreenTransition extends BattleAction {

    /** The pause the no-argument form gives (chosen here; callers that need another set duration). */
    public static final long DEFAULT_DURATION = 1000L;

    /** How long the pause lasts, in milliseconds. */
    public long duration;

    public ScreenTransition() {
        this.duration = DEFAULT_DURATION;
    }

    public ScreenTransition(final int duration) {
        this.duration = duration;
    }

    @Override
    public void apply(final BattleScreen2 screen) {
        screen.enqueue(new TimedTask(this, 1));
    }
}
