package app.core;

/**
 * Plays a wave of the game's sound archive (a cry or a sound effect) through the sound
 * manager, as a sound of the asset ROM (type 2): the variant picks the form's wave, pitch scales
 * the playback pitch (1 as recorded) and delay holds the start back by that many seconds.
 */
public final class EffectCommand implements Runnable {
    public final short soundId;
    public final byte variant;
    public final float pitch;
    public final float delay;
    public final boolean loop;

    public EffectCommand(short soundId, byte variant, float pitch, float delay, boolean loop) {
        this.soundId = soundId;
        this.variant = variant;
        this.pitch = pitch;
        this.delay = delay;
        this.loop = loop;
    }

    @Override
    public void run() {
        BaseConfig sound = AppState.accountStore;
        if (sound == null) {
            return;
        }
        sound.queuePlay((byte) 2, this.soundId, this.variant, this.loop, 1.0F, this.pitch, 1.0F, (int) (this.delay * 1000.0F));
    }
}
