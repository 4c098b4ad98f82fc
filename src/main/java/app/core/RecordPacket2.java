package app.core;

/**
 * Server message 80 (ObjectFactory kind 5). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class RecordPacket2 extends Message2 {
    @Override
    public final void apply() {
    }
}
