/*
 * Reads a slot id as a time span and mounts the session's primary entity onto the matching world
 * entry, or unmounts it. A non-positive slot, a missing entry, or an entry whose isRemoved() is
 * false all lead to mount(null, false).
 */
package app.core;

public final class BattleTargetTask extends Message2 {
    public TimeSpan selectedSlot;

    @Override
    public final void readFields() {
        selectedSlot = readTimeSpan();
    }

    @Override
    public final void apply() {
        Job2 entity = getSession().world.primary;
        if (entity == null)
            return;

        if (selectedSlot.isNonPositive()) {
            entity.mount(null, false);
            return;
        }

        BaseEntity2 item = getSession().world.findEntry(selectedSlot);

        // Only an entry that exists and reports isRemoved() is cast to Npc and mounted.
        if (item != null && item.isRemoved()) {
            entity.mount((Npc) item, false);
        } else {
            entity.mount(null, false);
        }
    }
}
