package app.core;

public final class ShortPacket2 extends Message2 {
    public short value;

    @Override // app.core.Message2
    public final void readPayload() {
        this.value = QueryResolver.getShort();
    }

    @Override // app.core.Message2
    public final void dispatch() {
        // The value is dropped when there is no session or the registry has no profile list.
        if (getSession() != null) {
            FlagRegistry flagRegistry = getSession().flags;
            short s = this.value;
            ShortArrayList shortArrayList = flagRegistry.profile;
            if (shortArrayList != null) {
                shortArrayList.add(s);
            }
        }
    }
}
