/*
 * A message that reads a TimeSpan key and then one byte naming an EntityInfo. When applied, it
 * gives the matching entity that value as its layer and sets the same value as the type of that
 * entity's nameplate.
 */
package app.core;

public final class KeyedValueReader extends Message2 {
    public TimeSpan key;

    public EntityInfo payload;

    @Override
    public final void readFields() {
        this.key = this.readTimeSpan();
        byte b = buffer.get();
        // The raw byte is mapped through EntityInfo.LOOKUP, and the result is passed with that
        // byte to EnumChecks.requireKnown before it is stored.
        EntityInfo code = (EntityInfo) EntityInfo.LOOKUP.get(b);
        EnumChecks.requireKnown(code, EntityInfo.class, b);
        this.payload = code;
    }

    @Override
    public final void apply() {
        // Nothing changes when there is no session, no entity manager, or no entity under the key.
        if (this.getSession() != null && this.getSession().entityManager != null) {
            EntityRegistry registry = this.getSession().entityManager;
            TimeSpan entityKey = key;
            EntityInfo value = payload;
            BaseEntity2 entity = registry.findEntry(entityKey);
            if (entity != null) {
                entity.setLayer(value);
                // The nameplate is looked up by the same key and is optional: the entity's layer
                // is set whether or not one exists.
                NameplateWidget nameplate = (NameplateWidget) AppState.inputHandler.nameplates.get(entityKey);
                if (nameplate != null) {
                    nameplate.setType(value);
                }
            }
        }
    }
}
