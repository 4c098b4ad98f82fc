/*
 * Network message that reads an entry id, an amount and a modifier, then writes the last two into
 * the registered LevelInfo for that id. A missing id is ignored. Otherwise the session's
 * onShutdown is called after the update.
 */
package app.core;

public final class NetMessage extends Message2 {
    public int amount;
    public short modifier;
    public byte entryId;

    @Override // app.core.Message2
    public final void readFields() {
        // The read order of byte, int, then short must match the message layout. Changing it would
        // misread every later field.
        this.entryId = buffer.get();
        this.amount = buffer.getInt();
        this.modifier = buffer.getShort();
    }

    @Override // app.core.Message2
    public final void apply() {
        LevelInfo levelInfo = (LevelInfo) InstanceHolder2.INSTANCE.registry.get(this.entryId);
        if (levelInfo == null) {
            return;
        }
        int i = this.amount;
        short s = this.modifier;
        levelInfo.count = i;
        levelInfo.tier = s;
        getSession().onShutdown();
    }
}
