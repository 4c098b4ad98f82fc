package app.core;

/**
 * Why the battle setup form was refused: the player count (2 to 16), the level (at most 40) or the
 * turn count (1 to 2000); BattleSetupScreen.showError focuses the field at fault. (ItemType is the
 * item descriptor, a different thing.)
 */
public enum SetupError {
    PLAYER_COUNT_INVALID,
    LEVEL_TOO_HIGH,
    TURNS_INVALID;

    /** The slot the setup screen's switch table keeps for the error: its ordinal. */
    public final int ordinal = ordinal();

    /** The setup screen's cases by ordinal: 1 the player count, 2 the level, 3 the turns. */
    public static final int[] CASES = {1, 2, 3};
}
