package app.core;

/**
 * When the player's timed bonus ends, in epoch seconds (TimedEffect3 sets it from the server's
 * offset; the encounter report applies its ratio while it lies in the future). 0 until set.
 */
public final class EffectExpiry {
    public int until;
}
