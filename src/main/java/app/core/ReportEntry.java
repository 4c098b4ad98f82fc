package app.core;

import android.media.MediaPlayer;

/** A music track: the media player streaming it and the audio that made it. */
public class ReportEntry {
    public final LifecycleController audio;
    public final MediaPlayer player;

    public ReportEntry(LifecycleController audio, MediaPlayer player) {
        this.audio = audio;
        this.player = player;
    }
}
