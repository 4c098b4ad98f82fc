package app.core;

/** A point in time sent by the server, in epoch seconds (a character's hold runs out then, ConfirmDialog9). */
public final class Deadline {
    public long seconds;
}
