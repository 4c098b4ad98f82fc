package app.core;

/**
 * The timed-message state a session entry carries: the message id, whether it is timed, and when
 * it expires (epoch seconds).
 */
public final class TimedState {
    public int messageId;
    public boolean timed;
    public long expiresAt;
}
