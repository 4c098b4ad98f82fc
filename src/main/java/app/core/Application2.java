package app.core;

/**
 * The application the game runs in: the activity, as the timers and tasks that post work to it
 * see it.
 */
public interface Application2 {
}
