/*
 * Controls a single sound: starting it with a task for completion, adjusting how it sounds, and
 * querying its state.
 */
package app.core;

public interface AudioPlayer {

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    boolean isPaused();

    void setPitch(float pitch);

    void setRate(float rate);

    void setVolume(float volume);

    void setMuted(boolean muted);

    byte getPriority();

    short getDuration();

    void play(AudioPlayerTask onCompletion);

}
