package app.core;

/**
 * The clock the app-quality sessions read their times from.
 */
public interface TimerSource {
}
