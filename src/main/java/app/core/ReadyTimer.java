package app.core;

/**
 * The wait before the login screen's ready button comes back: cooldown counts up to its limit.
 */
public final class ReadyTimer {

    public final TimerValue cooldown = new TimerValue();
}
