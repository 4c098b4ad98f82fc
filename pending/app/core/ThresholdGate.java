package app.core;

public final class ThresholdGate extends AnimModel {
    public float threshold;

    @Override
    public final boolean accepts(AbstractCamera abstractCamera) {
        // A camera is rejected only when levels[13] is strictly above the threshold; an equal
        // value still reaches the parent check.
        if (ForestLevelBuilder2.levels[13] > this.threshold) {
            return false;
        }
        return super.accepts(abstractCamera);
    }

    @Override
    public final void setThreshold(float f) {
        this.threshold = f;
    }

    public ThresholdGate(AnimModel animModel) {
        super(animModel);
    }
}
