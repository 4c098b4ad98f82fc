/*
 * Lazily builds one shared set of four animators, each wrapping a 1x1 solid-colour texture: black
 * for the top and bottom bars, white and red for the others. animateVisibility drives the black
 * top animator, folding the white bar's current value into it before zeroing the white bar.
 * getMaxBreak reads the current value of all four animators and returns the largest, never below
 * zero.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;


public final class BarDrawables {

    public static BarDrawables instance;

    public FadeAnimator blackTop;
    public FadeAnimator blackBottom;
    public FadeAnimator whiteBar;
    public StepAnimator redBar;

    /**
     * The first call builds every animator and caches the set, and later calls return that same
     * instance; a fresh bitmap is made per colour and disposed once its texture exists.
     */
    public static BarDrawables getInstance() {
        if (instance == null) {
            BarDrawables drawables = new BarDrawables();
            Bitmap2 rgb888Bitmap;

            rgb888Bitmap = new Bitmap2(1, 1, PixelFormat.RGB888);
            rgb888Bitmap.setPixel(0, 0, Color.BLACK.toIntBits());
            Texture blackTexture = new Texture(rgb888Bitmap);
            drawables.blackTop = new FadeAnimator(new TextureRegion(blackTexture));
            // Top and bottom wrap separate regions of one shared black texture.
            drawables.blackBottom = new FadeAnimator(new TextureRegion(blackTexture));
            rgb888Bitmap.dispose();

            rgb888Bitmap = new Bitmap2(1, 1, PixelFormat.RGB888);
            rgb888Bitmap.setPixel(0, 0, Color.WHITE.toIntBits());
            drawables.whiteBar = new FadeAnimator(new TextureRegion(new Texture(rgb888Bitmap)));
            rgb888Bitmap.dispose();

            rgb888Bitmap = new Bitmap2(1, 1, PixelFormat.RGB888);
            rgb888Bitmap.setPixel(0, 0, Color.RED.toIntBits());
            StepAnimator redBar = new StepAnimator(new TextureRegion(new Texture(rgb888Bitmap)));
            // The red bar starts with no pending steps.
            redBar.pendingSteps = 0;
            drawables.redBar = redBar;
            rgb888Bitmap.dispose();

            instance = drawables;
        }
        return instance;
    }

    public final void animateVisibility(boolean visible) {
        FadeAnimator whiteBar = this.whiteBar;
        if (visible) {
            // Taking the maximum keeps the top bar from dropping: blackTop at 100 and whiteBar at
            // 180 animate to 180.
            int currentMax = Math.max(blackTop.currentValue, whiteBar.currentValue);
            blackTop.animateTo(currentMax, 0, 500);
        } else {
            blackTop.animateTo(255, 0, 500);
        }

        // This must come after the maximum is read, or the white bar's value would be lost.
        whiteBar.currentValue = whiteBar.targetValue = 0;
    }

    public final int getMaxBreak() {
        int whiteBreak = whiteBar.currentValue;
        // White at -5, others at 0, 40 and 12 gives 40.
        int max = (whiteBreak > 0) ? whiteBreak : 0;

        int blackTopBreak = blackTop.currentValue;
        if (blackTopBreak > max) max = blackTopBreak;

        int redBreak = redBar.currentValue;
        if (redBreak > max) max = redBreak;

        int blackBottomBreak = blackBottom.currentValue;
        if (blackBottomBreak > max) max = blackBottomBreak;

        return max;
    }
}
