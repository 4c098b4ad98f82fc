package app.core;

/**
 * The game server's message 64 (PacketRegistry, ObjectFactory6). The code shows nothing of its
 * body or what it does, so its body is left unread and applying it changes nothing.
 */
public final class TeamRecord extends Message2 {
    @Override
    public final void apply() {
        // Nothing in the code shows what this message does.
    }
}
