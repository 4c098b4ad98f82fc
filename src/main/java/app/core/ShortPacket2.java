/*
 * Message that reads one short and, when a session exists, appends it to the server config's
 * profile list.
 */
package app.core;

public final class ShortPacket2 extends Message2 {
    public short value;

    @Override // app.core.Message2
    public final void readFields() {
        this.value = buffer.getShort();
    }

    @Override // app.core.Message2
    public final void apply() {
        if (getSession() != null) {
            FlagRegistry flagRegistry = getSession().serverConfig;
            short s = this.value;
            ShortArrayList shortArrayList = flagRegistry.profile;
            // When the profile list is null, the value is dropped.
            if (shortArrayList != null) {
                shortArrayList.add(s);
            }
        }
    }
}
