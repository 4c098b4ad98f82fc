package app.core;

/**
 * The game server's message 72 (PacketRegistry, ObjectFactory6 kind 27): a list of entries. The
 * code shows neither the entries' layout nor what the message does, so its body is left unread.
 */
public final class ListMessage extends Message2 {
    /** The message's entries; nothing reads or sets them yet. */
    public Object[] entries;

    @Override
    public final void apply() {
        // Nothing in the code shows what this message does.
    }
}
