/*
 * Fades a TextureRegion's alpha between two values on the 0 to 255 scale over a duration, driven
 * by Clock2.now.
 */
package app.core;

public class FadeAnimator
{

    public final TextureRegion renderer;


    public int duration;

    public long startTime;

    public int startValue;

    public int targetValue;

    public int currentValue;




    /**
     * Starts fully transparent with target 0, so update does nothing until animateTo sets a new
     * target.
     */
    public FadeAnimator(final TextureRegion renderer) {
        this.startTime = Clock2.now;
        this.duration = 500;
        this.renderer = renderer;
        renderer.setAlpha(0);
        this.targetValue = 0;
    }

    public void update() {
        if (this.targetValue != this.currentValue) {
            // Progress is elapsed time over duration, capped at 1. For example, 250 of 500 ms
            // gives 0.5.
            float n = (float)(Clock2.now - this.startTime) / this.duration;
            if (n > 1.0f) {
                n = 1.0f;
            }
            final float d = this.startValue;
            final int currentValue = (int)ConversionUtils.scaleAndOffset((float)this.targetValue, d, n, d);
            this.currentValue = currentValue;
            this.renderer.setAlpha(currentValue / 255.0f);
        }
    }

    /**
     * The target is clamped to 0..255. A startValue of -1 continues from currentValue; any other
     * start is applied to the renderer at once.
     */
    public final void animateTo(final int startValue, final int targetValue, final int duration) {
        int targetValue2 = targetValue;
        if (targetValue > 255) {
            targetValue2 = 255;
        }
        else if (targetValue < 0) {
            targetValue2 = 0;
        }
        this.duration = duration;
        this.startTime = Clock2.now;
        this.targetValue = targetValue2;
        if (startValue == -1) {
            this.startValue = this.currentValue;
        }
        else {
            this.currentValue = startValue;
            this.startValue = startValue;
            this.renderer.setAlpha(startValue / 255.0f);
        }
    }
}
