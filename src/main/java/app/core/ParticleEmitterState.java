package app.core;

/**
 * Holds one emitter's progress; origin and maxCount are fixed, while startTime, progress and phase
 * start at zero and stay writable.
 */
public final class ParticleEmitterState {
    public int index;
    public final GameAssets origin;
    public long startTime;
    public float progress;
    public int phase;
    public final int maxCount;

    public ParticleEmitterState(GameAssets origin, int maxCount) {
        this.origin = origin;
        this.startTime = 0L;
        this.progress = 0.0F;
        this.phase = 0;
        this.maxCount = maxCount;
    }
}
