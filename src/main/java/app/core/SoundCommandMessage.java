/*
 * Decodes a sound command made of group, target id, action and, for actions 2 and 3 only, an extra
 * byte, then applies it. A negative target calls queueStopAll whatever the action; actions 0 and 1
 * queue a volume change or a stop; actions 2 and 3 send an effect with 1.0 or 0.6 as third
 * argument; other actions do nothing.
 */
package app.core;

public final class SoundCommandMessage extends Message2 {
    public byte group;
    public short targetId;
    public byte actionType;
    public byte extra;

    @Override
    public final void readFields() {
        this.group = buffer.get();
        this.targetId = buffer.getShort();
        this.actionType = buffer.get();
        // The command is 4 bytes long, or 5 for actions 2 and 3.
        if (this.actionType == 2 || this.actionType == 3) {
            this.extra = buffer.get();
        }
    }

    @Override
    public final void apply() {
        if (this.targetId < 0) {
            AppState.accountStore.queueStopAll();
            return;
        }
        switch (this.actionType) {
            case 0: {
                AppState.accountStore.queueVolume(this.group, this.targetId, false);
                break;
            }
            case 1: {
                AppState.accountStore.queueStopSound(this.group, this.targetId);
                break;
            }
            case 2: {
                EffectUtils.sendEffect(this.targetId, this.extra, 1.0f, 0.0f, false);
                break;
            }
            case 3: {
                EffectUtils.sendEffect(this.targetId, this.extra, 0.6f, 0.0f, true);
            }
        }
    }
}
