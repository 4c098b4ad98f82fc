package app.core;

/**
 * A mod's sprite given as several image files, shown in turn: frame i for delays[i] ticks (the
 * egg sprites' six frames are 30 each).
 */
public final class ModAnimation implements ModSprite {
    public final StaticSprite[] frames;
    public final int[] delays;

    public ModAnimation(StaticSprite[] frames, int[] delays) {
        this.frames = frames;
        this.delays = delays;
    }
}
