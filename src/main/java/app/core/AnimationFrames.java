package app.core;

/**
 * The frames one animated 8x8 sub-tile of a tile set cycles through, each with its time in
 * milliseconds. The frame shown follows the shared map animation clock (AnimatedTile.elapsedMillis).
 */
public final class AnimationFrames {
    public final AtlasRegion[] frames;
    public final int[] frameDurations;
    public final int totalDuration;

    public AnimationFrames(AtlasRegion[] frames, int[] frameDurations) {
        this.frames = frames;
        this.frameDurations = frameDurations;
        int total = 0;
        for (int duration : frameDurations) {
            total += duration;
        }
        this.totalDuration = total;
    }

    /** The frame the clock is at; the first frame while the durations add up to nothing. */
    public final AtlasRegion getCurrentFrame() {
        if (this.totalDuration <= 0) {
            return this.frames[0];
        }
        int n = (int) (AnimatedTile.elapsedMillis % this.totalDuration);
        for (int i = 0; i < this.frameDurations.length; i++) {
            if (n < this.frameDurations[i]) {
                return this.frames[i];
            }
            n -= this.frameDurations[i];
        }
        return this.frames[this.frames.length - 1];
    }
}
