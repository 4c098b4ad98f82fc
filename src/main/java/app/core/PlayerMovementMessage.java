/*
 * Network message that reads a key and an action from the buffer, then applies the action as a
 * movement to the Job2 stored under that key in the session's EntityRegistry.
 */
package app.core;

public final class PlayerMovementMessage extends Message2 {
    public TimeSpan key;
    public byte actionType;
    public short actionParam;

    @Override
    public final void readFields() {
        this.key = this.readTimeSpan();
        this.actionType = buffer.get();
        // An action type of -1 ends the record and leaves actionParam at any earlier value.
        // Otherwise a short follows, and two more bytes are read and dropped so that reading
        // continues after them.
        if (this.actionType != -1) {
            this.actionParam = buffer.getShort();
            buffer.get();
            buffer.get();
        }
    }

    @Override
    public final void apply() {
        final EntityRegistry instance = (EntityRegistry) this.getSession().instance;
        final TimeSpan key = this.key;
        final byte actionType = this.actionType;
        final short actionParam = this.actionParam;
        Object o;
        // The primary object is matched by key first. Other keys go through entries, and a missing
        // or non-Job2 entry is ignored.
        if (instance.primary != null && instance.primaryKey.equals(key)) {
            o = instance.primary;
        } else {
            o = instance.entries.get(key);
            if (!(o instanceof Job2)) {
                return;
            }
        }
        ((Job2) o).setMovement(actionType, actionParam);
    }
}
