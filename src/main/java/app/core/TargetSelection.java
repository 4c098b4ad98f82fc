package app.core;

/**
 * The entity the player has selected (GameSession.selection) and its team index, which a team
 * update for that entity (SelectionUpdater2) keeps current. Nothing selects an entity yet, so the
 * key stays TimeSpan.ZERO.
 */
public final class TargetSelection {
    /** The selected entity's key; TimeSpan.ZERO while none is selected. */
    public TimeSpan targetKey = TimeSpan.ZERO;

    /** The selected entity's team index. */
    public byte targetValue;
}
