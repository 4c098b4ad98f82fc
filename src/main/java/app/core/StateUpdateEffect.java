/*
 * Message that reads a source entity id, an AvatarPart, a short pointer and a reward flag, and on
 * apply updates that entity's sprite bucket for the part. It acts only when the entity's current
 * level for the part matches the pointer, either directly or through TableUtil offsets. The volume
 * depends on the reward flag, the active controller and a shared time-slot throttle.
 */
package app.core;

public final class StateUpdateEffect extends Message2 {
    public TimeSpan sourceId;
    public AvatarPart unitType;
    public short pointer;
    public boolean rewardEnabled;

    @Override
    public final void readFields() {
        this.sourceId = readTimeSpan();
        this.unitType = AvatarPart.fromId(buffer.get());
        this.pointer = buffer.getShort();
        // Only the byte value 1 reads as true. This read order fixes the wire layout: id, part
        // byte, short, then flag byte.
        this.rewardEnabled = buffer.get() == 1;
    }

    @Override
    public final void apply() {
        // Ignored when the entity is missing or not a Job2, or when no account store exists.
        BaseEntity2 entity = getSession().world.findEntry(this.sourceId);
        if (entity == null || !(entity instanceof Job2)) {
            return;
        }
        DefaultConfig accountStore = AppState.accountStore;
        if (accountStore == null) {
            return;
        }
        Job2 combatant = (Job2) entity;
        short level = combatant.particles.getLevel(this.unitType);
        boolean matches = level == this.pointer;
        // Offsets are tried for b = 1 upward until hasOffset fails or b reaches 100. Example:
        // pointer 5, with offsets 6 and 7 for b 1 and 2, and a level of 7 sets matches.
        for (byte b = 1; b < 100 && TableUtil.hasOffset(b, this.unitType, this.pointer); b = (byte) (b + 1)) {
            matches |= TableUtil.offsetFor(b, this.unitType, this.pointer) == level;
        }
        if (matches) {
            // With an active controller the reward path is switched off, so the volume stays 0.
            if (AppState.activeController != null) {
                this.rewardEnabled = false;
            }
            float volume = 0.0f;
            if (this.rewardEnabled) {
                volume = BaseConfig.computeVolumeFactor(combatant);
            }
            // Effects from other players only play while a free time slot is available
            if (volume > 0.0f && !getSession().world.primaryKey.equals(this.sourceId)) {
                boolean slotFound = false;
                PrefixSumBuffer prefixSumBuffer = accountStore.playerLock;
                synchronized (prefixSumBuffer) {
                    long currentTimeMillis = System.currentTimeMillis();
                    int i = prefixSumBuffer.elementSize;
                    Object obj = prefixSumBuffer.storage;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= i) {
                            break;
                        }
                        // The first slot holding a time earlier than now is claimed until now +
                        // size; for example, size 2000 at now 10000 turns a slot holding 9000 into
                        // 12000. When no slot is free, the effect is muted to volume 0.
                        if (((long[]) obj)[i2] < currentTimeMillis) {
                            ((long[]) obj)[i2] = prefixSumBuffer.size + currentTimeMillis;
                            slotFound = true;
                            break;
                        }
                        i2++;
                    }
                }
                if (!slotFound) {
                    volume = 0.0f;
                }
            }
            SessionState2 sessionState2 = combatant.particles;
            AvatarPart equipmentSlot = this.unitType;
            ((SpriteBucket[]) sessionState2.buckets)[equipmentSlot.id].apply(level, volume);
        }
    }
}
