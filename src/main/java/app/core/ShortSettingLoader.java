/*
 * A message that skips its header and reads one short. On apply, it invalidates that slot in the
 * session's entity registry, or does nothing when there is no registry.
 */
package app.core;

public final class ShortSettingLoader extends Message2 {

    public short value;

    @Override
    public final void readFields() {
        skipHeader();
        this.value = buffer.getShort();
    }

    @Override
    public final void apply() {
        EntityRegistry entityManager = getSession().entityManager;
        if (entityManager == null) {
            return;
        }
        entityManager.invalidateBySlot(this.value);
    }
}
