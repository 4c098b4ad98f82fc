/*
 * Wraps one Android MediaPlayer, prepared at construction and kept in component; every other
 * method reads it from there and does nothing with it once it is null, after a failed open or
 * after stop. play adds this player to the shared players list, and the completion listener or
 * stop takes it out, so the list holds players started and not yet finished or stopped.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.List;

/**
 * Plays a sound file from a mod through the platform media player. Its volume is the config's
 * level (setRate) times the player's own volume; while sounding it stands in the shared list.
 */
public final class ModPlayer implements AudioPlayer {
    public final AssetKey source;
    public final List players;
    public final MediaComponent component = new MediaComponent();
    public byte type;
    public short id;
    public boolean looping;
    public float rate = 1.0f;
    public float volume = 1.0f;
    public boolean paused;
    public boolean muted;

    public ModPlayer(AssetKey source, List players) {
        this.source = source;
        this.players = players;
        MediaPlayer player = new MediaPlayer();
        try {
            // A source inside packed assets is read at its offset and length within the
            // descriptor; any other source is opened by its file path.
            if (source instanceof AssetSourceBase) {
                AssetFileDescriptor descriptor = ((AssetSourceBase) source).openAssetFileDescriptor();
                try {
                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                } finally {
                    // Closed in finally, whether setDataSource succeeded or threw.
                    descriptor.close();
                }
            } else {
                player.setDataSource(source.file().getPath());
            }
            player.prepare();
            // Stored only after prepare succeeds, so a player that failed to open is never kept.
            this.component.mediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            BaseConfig.LOGGER.error("Unable to open {}", source.path(), e);
            // Errors of either kind are logged and swallowed, so the constructor still returns a
            // player that plays nothing.
            player.release();
        }
    }

    public final void applyVolume() {
        MediaPlayer player = this.component.mediaPlayer;
        if (player != null) {
            // Muting gives 0 without touching rate or volume, so unmuting brings the level back;
            // for example, rate 0.5 and volume 0.8 give 0.4 on both channels.
            float level = this.muted ? 0.0f : this.rate * this.volume;
            player.setVolume(level, level);
        }
    }

    @Override
    public final void play(AudioPlayerTask onCompletion) {
        MediaPlayer player = this.component.mediaPlayer;
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Removed before the caller's callback runs, so the callback sees the list without
                // this player.
                ModPlayer.this.players.remove(ModPlayer.this);
                if (onCompletion != null) {
                    onCompletion.run();
                }
            }
        });
        // Looping and volume are set again on each play, taking any changes made since the last
        // one.
        player.setLooping(this.looping);
        this.applyVolume();
        this.players.add(this);
        player.start();
    }

    @Override
    public final void pause() {
        MediaPlayer player = this.component.mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // The flag is set even when nothing was playing, so a later resume starts the player.
        this.paused = true;
    }

    @Override
    public final void resume() {
        MediaPlayer player = this.component.mediaPlayer;
        if (player != null && this.paused) {
            player.start();
        }
        this.paused = false;
    }

    @Override
    public final void stop() {
        MediaPlayer player = this.component.mediaPlayer;
        // The field is cleared before release, so later calls find no player rather than a
        // released one.
        this.component.mediaPlayer = null;
        this.players.remove(this);
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final boolean isPlaying() {
        MediaPlayer player = this.component.mediaPlayer;
        return player != null && player.isPlaying();
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public final void setPitch(float pitch) {
    }

    @Override
    public final void setRate(float rate) {
        this.rate = rate;
        this.applyVolume();
    }

    @Override
    public final void setVolume(float volume) {
        this.volume = volume;
        this.applyVolume();
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        this.applyVolume();
    }

    @Override
    public final byte getPriority() {
        return this.type;
    }

    @Override
    public final short getDuration() {
        return this.id;
    }
}
