package app.core;

/**
 * A unit's experience: its level and its total experience points (BasePanel draws the progress
 * to the next level from them).
 */
public class ExpState {
    public byte level;

    public int exp;
}
