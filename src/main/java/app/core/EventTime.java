package app.core;

/**
 * When a dated item's event took place: its code (shown in the item's title) and the time in
 * seconds since 1970, with the two bytes the server gives beside it.
 */
public class EventTime {
    public String code;

    public long epochSeconds;

    public byte kind;

    public byte flags;

    public EventTime() {
    }

    public EventTime(byte kind, byte flags, int epochSeconds) {
        this.kind = kind;
        this.flags = flags;
        this.epochSeconds = epochSeconds;
    }
}
