package app.core;

/** The player's battle settings: the battle mode that makes the player's units fight by themselves. */
public final class GameSettings {
    public static final GameSettings instance = new GameSettings();

    /** The mode set; a unit whose mode equals it is in auto mode. */
    public byte mode;

    public byte getMode() {
        return mode;
    }
}
