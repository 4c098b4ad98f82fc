/*
 * Reads a player key, a priority byte and a delay short. On apply, it queues a UnitEntry for that
 * player on the active controller, creating a default session first if none exists.
 */
package app.core;

public final class TimedActionPacket extends Message2 {

    @Override
    public final void readFields() {
        // The fields are read in wire order: the key, then one byte, then one short.
        this.playerKey = this.readTimeSpan();
        this.priority = buffer.get();
        this.delay = buffer.getShort();
    }

    @Override
    public final void apply() {
        PokemonInstance player = this.getSession().primaryWindow.get(this.playerKey);
        // A key with no matching player makes apply return without doing anything.
        if (player == null) {
            return;
        }

        if (AppState.activeController == null) {
            AppState.activeController = CompatHelpers.createDefaultSession();
        }

        UnitEntry entry = new UnitEntry();
        entry.unit = player;
        entry.tier = this.priority;
        entry.itemId = this.delay;
        AppState.activeController.addActionIfAbsent(entry);
    }

    public TimeSpan playerKey;
    public byte priority;
    public short delay;
}
