package app.core;

/**
 * One 40-byte action record of a chart entry as SpriteBank reads it: code (18 ends the list),
 * value, flags and weight; the other bytes are skipped.
 */
public final class ServerMessage {
    public int code;
    public int value;
    public short flags;
    public short weight;
}
