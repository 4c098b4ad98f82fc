/*
 * Reads a group byte, an index short and a slot byte from the message buffer, then applies them.
 * When the session has a party, the index is marked in that group's bit set and, for a
 * non-negative slot, passed to setBit. Any active controller also receives the index through its
 * random field.
 */
package app.core;

import java.util.BitSet;

public final class BitsetUpdateTask extends Message2 {
    public byte group;
    public byte slot;
    public short index;

    @Override
    public final void readFields() {
        // The wire order is group, index, slot, which differs from the field order; swapping these
        // reads misaligns every later byte.
        this.group = buffer.get();
        this.index = buffer.getShort();
        this.slot = buffer.get();
    }

    @Override
    public final void apply() {
        if (getSession() != null && getSession().party != null) {
            DexState selectionController = getSession().party;
            // Only indices below 1000 are kept in the bit sets
            if (this.index >= 0 && this.index < 1000 && this.group >= 0) {
                // Bit-set updates are guarded by the lock on the dex's bit sets.
                synchronized (selectionController.source) {
                    BitSet[] sets = (BitSet[]) selectionController.source;
                    if (this.group < sets.length && sets[this.group] != null) {
                        if (!sets[this.group].get(this.index)) {
                            sets[this.group].set(this.index);
                        }
                    }
                }
            }
            if (this.slot >= 0) {
                getSession().party.setBit(this.group, this.slot, this.index);
            }
        }
        if (AppState.activeController != null) {
            AppState.activeController.random.addValue(this.index);
        }
    }
}
