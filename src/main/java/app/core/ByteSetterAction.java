/*
 * Reads a key, an index byte and a value byte from the message buffer, then writes the value into
 * one byte slot of the unit that the key matches. apply first tries a unit in the active
 * controller and otherwise falls back to a session instance, so readFields must run before apply.
 */
package app.core;

public final class ByteSetterAction extends Message2 {

    public TimeSpan key;
    public byte index;
    public byte value;

    @Override
    public void readFields() {
        this.key = readTimeSpan();
        this.index = buffer.get();
        this.value = buffer.get();
    }

    @Override
    public void apply() {
        BattleUnit currentSet;
        TileGameState lastNav = AppState.activeController;
        // a unit loaded in the active controller is updated directly
        if (lastNav != null)  {
            currentSet = lastNav.findTileByKey(this.key);
            byte[] ability;

            // A unit that is found but has no equipLevels and no positive override at index falls
            // through to the session path below.
            if (currentSet != null) {
                if ((ability = currentSet.equipLevels) != null) {
                    ability[this.index] = this.value;
                    return;
                }
                else {
                    short[] minLevels;
                    if ((minLevels = currentSet.abilityOverrides) != null && minLevels[this.index] > 0) {
                        currentSet.abilityLevels[this.index] = this.value;
                        return;
                    }
                }
            }
        }

        PokemonInstance slot;
        GameSession handler = getSession();
        Flags[] trackSlots = Flags.VALUES;

        // Every Flags value is passed; a null result skips the update and the notification.
        slot = handler.createInstance(this.key, false, trackSlots);

        if (slot == null) {
            return;
        }

        slot.stats.setIvBits(this.value, this.index);
        getSession().onEntityUpdate(slot);
    }
}
