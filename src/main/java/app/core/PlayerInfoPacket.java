package app.core;

/**
 * Server message 79 (ObjectFactory kind 4). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class PlayerInfoPacket extends Message2 {
    @Override
    public final void apply() {
    }
}
