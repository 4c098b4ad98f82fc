package app.core;

/**
 * The game server's message 145 (PacketRegistry, ObjectFactory9 kind 16), taken while logging in
 * and in game: it names something by key. The code shows nothing more of its body or what it
 * does, so the rest is left unread and applying it changes nothing.
 */
public final class KeyedMessage extends Message2 {
    /** The key the message names; TimeSpan.ZERO until read. Nothing reads it yet. */
    public TimeSpan key;

    @Override
    public final void apply() {
        // Nothing in the code shows what this message does.
    }
}
