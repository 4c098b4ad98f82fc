package app.core;

/**
 * One animated value of a monster window's sprite: each run moves it on by delta and keeps the
 * value it had before. The window's second channel follows its first (TypeUpdater copies it).
 */
public final class AnimationChannel implements Runnable {
    public float value;
    public float lastValue;
    public float delta;

    @Override
    public final void run() {
        this.lastValue = this.value;
        this.value += this.delta;
    }
}
