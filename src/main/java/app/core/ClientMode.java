package app.core;

/**
 * Which kind of client runs: the full client, or a LIMITED one that offers only part of the duel
 * rules (a saved rule other than TypeCode4.TWO falls back to NONE). Nothing in this build makes
 * the client limited, so current stays FULL.
 */
public enum ClientMode {
    FULL,
    LIMITED;

    public static ClientMode current = FULL;
}
