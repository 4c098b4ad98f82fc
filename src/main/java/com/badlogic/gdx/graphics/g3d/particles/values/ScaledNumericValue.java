package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * A value that changes over a particle's life: scaling holds the value at each point of the
 * timeline (both in 0..1), and getScale interpolates between them.
 */
public class ScaledNumericValue {
    public float[] scaling = {1};
    public float[] timeline = {0};

    /** The scaling at percent of the timeline, linearly between the points around it. */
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
        if (endIndex == -1) {
            return this.scaling[n - 1];
        }
        float[] scaling = this.scaling;
        int startIndex = endIndex - 1;
        float startValue = scaling[startIndex];
        float startTime = timeline[startIndex];
        return startValue + (scaling[endIndex] - startValue) * ((percent - startTime) / (timeline[endIndex] - startTime));
    }
}
