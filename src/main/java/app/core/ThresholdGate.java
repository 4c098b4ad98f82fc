package app.core;

public final class ThresholdGate extends AnimModel {
    public float threshold;

    @Override
    public final boolean isVisible(PoseNode abstractCamera) {
        // A camera is rejected only when the height (transform y) is strictly above the threshold; an equal
        // value still reaches the parent check.
        if (this.transform.val[13] > this.threshold) {
            return false;
        }
        return super.isVisible(abstractCamera);
    }

    public final void setThreshold(float f) {
        this.threshold = f;
    }

    public ThresholdGate(AnimModel animModel) {
        super(animModel);
    }
}
