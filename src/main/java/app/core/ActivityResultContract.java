package app.core;

/**
 * A task the game loop holds until it is due (DelayedTask2 is one): whether it runs again, its
 * priority, whether it is due, and what it does when it runs.
 */
public abstract class ActivityResultContract {
    public abstract boolean isRepeatable();

    public abstract byte getPriority();

    public abstract boolean isExpired();

    public abstract void execute();
}
