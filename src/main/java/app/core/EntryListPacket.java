package app.core;

/**
 * Server message 81 (ObjectFactory kind 7). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class EntryListPacket extends Message2 {
    @Override
    public final void apply() {
    }
}
