package app.core;

import java.util.HashMap;

/**
 * Why the battle setup form was refused: the player count (2 to 16), the level (at most 40) or the
 * turn count (1 to 2000); BattleSetupScreen.showError focuses the field at fault. (ItemType is the
 * item descriptor, a different thing.) The server's answer (ItemHolder4) names one by its id, or
 * NONE for an id it does not know.
 */
public enum SetupError {
    PLAYER_COUNT_INVALID,
    LEVEL_TOO_HIGH,
    TURNS_INVALID,
    NONE;

    /** The slot the setup screen's switch table keeps for the error: its ordinal. */
    public final int ordinal = ordinal();

    /** The setup screen's cases by ordinal: 1 the player count, 2 the level, 3 the turns, 0 none. */
    public static final int[] CASES = {1, 2, 3, 0};

    /** The text id of the error's message; the code does not give it, so 0. */
    public final int code = 0;

    /**
     * The errors by the id the server sends; the code does not give the ids, so it starts empty and
     * every answer reads as NONE.
     */
    public static final HashMap<Byte, SetupError> byId = new HashMap<>();
}
