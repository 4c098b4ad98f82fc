package app.core;

/**
 * The player's progress through the game's story, as the battle menu reads it: the badges won.
 */
public final class TrainerProgress {
    /** How many badges the player holds. */
    public byte badgeCount;
}
