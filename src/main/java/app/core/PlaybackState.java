/*
 * Mutable holder for a playback target, frame index, speed and count.
 */
package app.core;

public final class PlaybackState {
    public AndroidControllerDevice target;
    public int frameIndex;
    public float speed;
    public int count;
}
