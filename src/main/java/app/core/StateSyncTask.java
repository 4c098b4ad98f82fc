/*
 * Reads an entity key and one byte, then sets that byte as terrain on the registered entity, but
 * only when the entity exists and isRemoved() is true.
 */
package app.core;

public final class StateSyncTask extends Message2 {

    public byte savedValue;

    public TimeSpan key;

    @Override
    public final void readFields() {
        this.key = readTimeSpan();
        this.savedValue = buffer.get();
    }

    @Override
    public final void apply() {
        EntityRegistry registry = AppState.levelInfo;
        TimeSpan entryKey = this.key;
        byte value = this.savedValue;
        BaseEntity2 entity = ((BaseEntity2) registry.entries.get(entryKey));
        if ((entity != null) && entity.isRemoved()) {
            ((Npc) entity).setTerrain(value);
        }
    }
}
