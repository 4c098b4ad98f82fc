package app.core;

/**
 * A character's pending name change, as the character list reads it with the character
 * (RecordReader2.readBattleUnit): its state, the name asked for, a time and a key. The session
 * drops it when the server confirms the new name (NameChangeResult).
 */
public final class NameChangeRequest {
    /** The request's state, one of NameChangeStatus's three codes. */
    public final NameChangeStatus status;
    /** The name asked for. */
    public final String name;
    public final int time;
    public final TimeSpan key;

    public NameChangeRequest(NameChangeStatus status, String name, int time, TimeSpan key) {
        this.status = status;
        this.name = name;
        this.time = time;
        this.key = key;
    }
}
