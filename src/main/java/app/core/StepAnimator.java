/*
 * A fade animator that starts a new fade from the current value whenever that value reaches its
 * target and pendingSteps is positive.
 */
package app.core;

public final class StepAnimator extends FadeAnimator {

    public int pendingSteps;

    public StepAnimator(TextureRegion region) {
        super(region);
    }

    @Override
    public final void update() {
        int target = this.targetValue;
        int current = this.currentValue;

        if (target == current) {
            int steps = this.pendingSteps;
            if (steps > 0) {
                this.startTime = Clock2.now;
                // Even counts aim at 150 and odd counts at 0, so three pending steps give legs to
                // 0, then 150, then 0.
                this.targetValue = (steps % 2 == 0) ? 150 : 0;
                this.startValue = current;
                this.pendingSteps--;
            }
        }

        super.update();
    }
}
