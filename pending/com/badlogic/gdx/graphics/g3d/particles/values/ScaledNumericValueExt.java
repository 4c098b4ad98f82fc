package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * A particle value that changes over an effect's life: scaling values at timeline points, linear
 * in between, given as a fraction of the life from 0 to 1.
 */
public class ScaledNumericValueExt {

    public float[] scaling = {1};
    public float[] timeline = {0};

    /** The scaling at a point of the life. */
    public float getScale(float percent) {
        int endIndex = -1;
        float[] timeline = this.timeline;
        int n = timeline.length;
        for (int i = 1; i < n; i++) {
            float t = timeline[i];
            if (t > percent) {
                endIndex = i;
                break;
            }
        }
        if (endIndex == -1) return scaling[n - 1];
        float[] scaling = this.scaling;
        int startIndex = endIndex - 1;
        float startValue = scaling[startIndex];
        float startTime = timeline[startIndex];
        return startValue + (scaling[endIndex] - startValue) * ((percent - startTime) / (timeline[endIndex] - startTime));
    }
}
