/*
 * Network message that reads an entity key, a short index, a byte kind and an enabled flag, then
 * applies them to the matching entity through propagateChange. The session's primary entity is
 * checked by key first, then the entries map. An unknown key, or a primary that is absent, drops
 * the message.
 */
package app.core;

public final class SyncMessage extends Message2 {
    public boolean enabled;
    public TimeSpan key;
    public short index;
    public byte kind;

    @Override
    public final void readFields() {
        this.key = this.readTimeSpan();
        this.index = this.buffer.getShort();
        this.kind = this.buffer.get();
        // Any nonzero byte counts as enabled.
        this.enabled = this.readUnsignedByte() != 0;
    }

    @Override
    public final void apply() {
        final EntityRegistry entityManager = this.getSession().entityManager;
        final TimeSpan key = this.key;
        final short index = this.index;
        final byte kind = this.kind;
        final boolean enabled = this.enabled;

        final BaseEntity2 baseComponent;
        if (key.equals(entityManager.primaryKey)) {
            baseComponent = entityManager.primary;
            if (baseComponent == null) {
                return;
            }
        } else {
            if ((baseComponent = (BaseEntity2) entityManager.entries.get(key)) == null) {
                return;
            }
        }

        baseComponent.propagateChange(kind, index, enabled);
    }
}
