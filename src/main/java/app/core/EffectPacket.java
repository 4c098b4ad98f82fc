package app.core;

/**
 * Packet that reads an effect type, id and flag and passes them to the account store.
 */
public final class EffectPacket extends Message2 {

    public byte  effectType;
    public byte  effectFlag;
    public short effectId;

    @Override
    public final void readFields() {
        // Fields are read in wire order: type byte, id short, flag byte. Reordering these reads
        // shifts every later value.
        this.effectType = buffer.get();
        this.effectId = buffer.getShort();
        this.effectFlag = buffer.get();
    }

    @Override
    public final void apply() {
        // Any non-zero flag byte counts as true. The fourth argument is always false here.
        AppState.accountStore.stopChannel(this.effectType, this.effectId, this.effectFlag != 0, false);
    }
}
