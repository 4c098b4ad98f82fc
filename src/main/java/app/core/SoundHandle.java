/*
 * Wraps one sound loaded into an Android SoundPool. Disposing it unloads that sound id from the
 * same pool.
 */
package app.core;

import android.media.SoundPool;

public final class SoundHandle implements Disposable2 {
    public final SoundPool soundPool;
    public final int soundId;

    public SoundHandle(SoundPool soundPool, int soundId) {
        new IntList(8);
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public final void dispose() {
        this.soundPool.unload(this.soundId);
    }
}
