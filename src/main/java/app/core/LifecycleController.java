package app.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * The activity's audio: a SoundPool for short sounds, media players for longer tracks and audio
 * devices for raw samples. GameActivity builds it in initialize() and flushes it on resume.
 */
public final class LifecycleController implements ReportSource {
    public final SoundPool soundPool;

    /** Sounds share one pool of at most config.rowCount streams; volume keys control music. */
    public LifecycleController(Context context, LayoutConfig config) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        this.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(config.rowCount).build();
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(3);  // AudioManager.STREAM_MUSIC
        }
    }

    @Override
    public final boolean hasReports() {
        return this.soundPool != null;
    }

    /** Resumes the sounds pause() stopped. */
    @Override
    public final void flush() {
        this.soundPool.autoResume();
    }

    public final void pause() {
        this.soundPool.autoPause();
    }

    /** Only the default output is known here, so no device names are listed. */
    @Override
    public final String[] listReportNames() {
        return new String[0];
    }

    /** Android plays on the default output only (listReportNames names no other), so there is no device to switch to. */
    @Override
    public final void reload() {
        // The pool already plays on the only output there is.
    }

    @Override
    public final AndroidAudioDevice getReportFile(int sampleRate) {
        return new AndroidAudioDevice(sampleRate);
    }

    /** A media player streaming the file, for music. */
    @Override
    public final ReportEntry createReport(AssetKey key) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(key.file.getPath());
            player.prepare();
        } catch (IOException e) {
            player.release();
            throw new RuntimeException("Error loading audio file: " + key, e);
        }
        return new ReportEntry(this, player);
    }

    /** A sound loaded into the pool. */
    @Override
    public final SoundHandle findReport(AssetKey key) {
        return new SoundHandle(this.soundPool, this.soundPool.load(key.file.getPath(), 1));
    }

    @Override
    public final void dispose() {
        this.soundPool.release();
    }
}
