package app.core;

public final class KeyedValueReader extends Packet3 {
    public TimeSpan key;

    public ValueCode payload;

    /**
     * Wire order is the key, then one byte holding the value code.
     */
    @Override
    public final void read() {
        this.key = this.readKey();
        byte b = QueryResolver.get();
        ValueCode code = (ValueCode) ValueCode.LOOKUP.byCode(b);
        Checks.requireFound(code, ValueCode.class, b);
        this.payload = code;
    }

    /**
     * Nothing happens without a client, a registry and a matching entity. The nameplate changes
     * only together with the entity.
     */
    @Override
    public final void handle() {
        if (this.getClient() != null && this.getClient().registry != null) {
            EntityRegistry registry = this.getClient().registry;
            TimeSpan entityKey = key;
            ValueCode value = payload;
            BaseEntity2 entity = registry.findEntry(entityKey);
            if (entity != null) {
                entity.setLayer(value);
                NameplateWidget nameplate = (NameplateWidget) AppState.inputHandler.nameplates.get(entityKey);
                if (nameplate != null) {
                    nameplate.setType(value);
                }
            }
        }
    }
}
