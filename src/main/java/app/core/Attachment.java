package app.core;

import java.util.Map;

/**
 * A mail as the server sends it (RecordReader2.readFileEntry reads it; the mail lists, the read
 * view and the reply use these fields).
 */
public class Attachment {
    /** The mail's own key (the read, return and delete requests name it). */
    public TimeSpan id;

    /** Who sent it: a player has a positive key, the system zero, others a negative one. */
    public TimeSpan senderId;

    /** Whose mailbox it is in. */
    public TimeSpan recipientId;

    /** The kind of sender, 1 to 10 (the read view's tag and tooltip). */
    public byte category;

    /** The sender's name; only the received list and the read mail carry it. */
    public String senderName;

    /** The recipient's name; only the sent list carries it. */
    public String recipientName;

    /** When it expires, in seconds since the epoch. */
    public int expiresAt;

    public String subject;

    /** The text; only a mail read in full carries it. */
    public String body;

    /** 1 while the mail is unread (its list row is shown as a header row). */
    public byte unread;

    /** Whether it may be sent back to its sender. */
    public boolean returnable;

    /** The items attached (GameObject), by their position; empty when none are carried. */
    public Map items;
}
